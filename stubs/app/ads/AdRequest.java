/* Stand-in for the maker's ads library request, as TaggedDelegate forwards it. */
package app.ads;

public class AdRequest {
}
