/* Stand-in for the maker's ads helper library (not served by any registry): a loaded native ad. */
package nativeads;

public class NativeAdHolder {
    private final Object ad;

    public NativeAdHolder(Object ad) {
        this.ad = ad;
    }

    public Object getAd() {
        return ad;
    }
}
