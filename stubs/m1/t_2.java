/* Stand-in for the navigation library's renamed deep-link request, as NavEntry (merged library lambda, graph kind) passes it on. */
package m1;

public class t_2 {
}
