/* Stand-in for the library view whose double taps the kind-1 branch of the merged app.imageview.SingleTapListener consumes (it only reads the tap position); the zoom view uses kind 0. */
package convert;

public class RectConverter {
}
