/* Stand-in for Material's internal class s_2 (its project copy stays out of the build), as DispatchRunnable (kind 8) reads its field Y. */
package sheets;

public class SheetStateHost {
    public Object Y;
}
