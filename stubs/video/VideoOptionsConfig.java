/* Stand-in for Google Mobile Ads' VideoOptions (renamed in the code as video.VideoOptionsConfig), as NativeAdFactory builds it. */
package video;

public final class VideoOptionsConfig {
    public final com.android.billingclient.api.d builder;

    public VideoOptionsConfig(com.android.billingclient.api.d builder) {
        this.builder = builder;
    }
}
