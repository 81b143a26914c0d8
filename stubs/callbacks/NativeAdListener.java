/* Stand-in for the maker's ads helper library (not served by any registry): told about a native ad slot (the tree's TaggedHolder implements it, under its first-commit name app.query.LayoutListener). */
package callbacks;

public interface NativeAdListener {
    void hideView();

    /** A native ad (a nativeads.NativeAdHolder) was laid out in the slot. */
    void onLayoutUpdated(Object holder);
}
