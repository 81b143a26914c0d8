/* Stand-in for the maker's ads library manager app.ads.promotion.AdsManager (its project copy needs the whole ads library), as DispatchRunnable (kind 10) and NavEntry (ad retry kinds) use it. */
package promotion;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AppOpenHost {
    public boolean appOpenEnabled;
    public boolean appOpenPending;
    public boolean adsReady;
    public WeakReference<Activity> activityRef;
    public final List<Class<?>> activityClasses = new ArrayList<>();
    public final List<Object> adHolders = new ArrayList<>();

    public void showInterstitialAd(androidx.fragment.app.FragmentActivity activity, java.util.ListIterator<?> holders) {
    }

    public void showAppOpenAd(android.content.Context context, java.util.ListIterator<?> holders) {
    }

    public boolean canShowAds() {
        return false;
    }

    public static void loadPending(AppOpenHost manager) {
    }

    public static void showAppOpen(AppOpenHost manager, Activity activity) {
    }
}
