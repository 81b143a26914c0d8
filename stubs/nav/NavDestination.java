/* Stand-in for the navigation library's destination type that a merged library lambda (ListUpdateAction mode 1) passes on. */
package nav;

public class NavDestination {
}
