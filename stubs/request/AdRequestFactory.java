/* Stand-in for Google Mobile Ads' renamed request parcel maker (request.AdRequestFactory), as NativeAdFactory hands a request to the loader. */
package request;

import android.content.Context;

public final class AdRequestFactory {
    private AdRequestFactory() {
    }

    public static AdRequestConfig create(Context context, AdRequestConfig config) {
        return config;
    }
}
