/* Stand-in for the maker's ads helper library (not served by any registry): handed each native ad that loads. */
package listener;

public interface AdCompletionListener {
    void onAdLoaded(nativeads.NativeAdHolder holder);
}
