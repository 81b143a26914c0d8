/* Stand-in for Glide's main-thread assertion, as the merged library lambda DispatchRunnable (kind 4) calls it. */
package banner;

public final class BannerAds {
    public static void check() {
        com.bumptech.glide.util.Util.assertMainThread();
    }
}
