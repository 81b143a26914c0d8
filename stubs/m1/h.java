/* Stand-in for the navigation library's renamed back-stack entry, as NavEntry (merged library lambda, saved-state kind) reads it. */
package m1;

import elements.ElementBuilderAction;

public class h {
    public String q0;
    public ElementBuilderAction s0;
}
