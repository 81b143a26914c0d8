/* Stand-in for the navigation library's back-stack entry that a merged library lambda (ListUpdateAction mode 1) reads. */
package nav;

public class BackStackEntry {
    public NavDestination destination;
}
