/* Stand-in for the maker's ads helper library (not served by any registry): told about a native ad slot. */
package callbacks;

public interface NativeAdListener {
    void hideView();

    void onLayoutUpdated(nativeads.NativeAdHolder holder);
}
