/* Stand-in for Google Mobile Ads' AdRequest (renamed in the code as request.AdRequestConfig), as NativeAdFactory builds it. */
package request;

public final class AdRequestConfig {
    public final AdRequestBuilder builder;

    public AdRequestConfig(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
