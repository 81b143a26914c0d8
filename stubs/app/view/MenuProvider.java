/* Stand-in for core's MenuProvider, as TaggedDelegate iterates over it. */
package app.view;

public interface MenuProvider {
}
