/*
 * Tracks which banner ids are currently shown, so each id creates at most one banner until it is
 * destroyed. For createBanner it also records an alternating mode per id in AdPeriodState, which
 * destroyBanner reads back. The shown-id set is static and shared by every fragment.
 */
package app.common;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ads.BannerAds;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class AdBannerUtils {

    public static final LinkedHashSet shownAdIds = new LinkedHashSet();

    public static void showOnceBanner(Fragment fragment, ViewGroup adLayout) {
        // This path records no mode, so destroyBanner for this id only clears it from the set.
        int adId = 2131296999;

        Set ids = shownAdIds;
        if (!ids.contains(adId)) {
            ids.add(adId);
            BannerAds.createBanner(fragment, adLayout);
        }
    }

    public static void createBanner(int adId, ViewGroup adLayout, Fragment fragment) {
        Set ids = shownAdIds;
        if (!ids.contains(adId)) {
            ids.add(adId);
            // The counter starts at 2, so the first call makes it 3, takes mode 1 and resets it to
            // 0. The next call gives 1 (mode 0), the one after gives 2 (mode 1), and so on.
            int counter = ++AdPeriodState.adPeriodCounter;
            Map modeMap = AdPeriodState.bannerModes;

            // every second banner is a collapsible one (mode 1), the others adaptive (mode 0)
            if (counter >= 2) {
                AdPeriodState.adPeriodCounter = 0;
                modeMap.put(adId, 1);
                Log.e("AdPeriodUtilsTest", "AdPeriodUtils--createAlwaysCollapsibleBanner: " + adId);
                BannerAds.createBanner(fragment, adLayout);
            } else {
                modeMap.put(adId, 0);
                Log.e("AdPeriodUtilsTest", "AdPeriodUtils--createAdaptiveBanner: " + adId);
                BannerAds.createBanner(fragment, adLayout);
            }
        }
    }

    public static void destroyBanner(int adId, ViewGroup adLayout, Fragment fragment) {
        Set ids = shownAdIds;
        // Removing the id first lets a later createBanner with the same id show again. An id with
        // no recorded mode gets no destroy call.
        ids.remove(adId);

        Map modeMap = AdPeriodState.bannerModes;
        Integer mode = (Integer) modeMap.get(adId);
        if (mode != null && mode.intValue() == 1) {
            Log.e("AdPeriodUtilsTest", "AdPeriodUtils--destroyAlwaysCollapsibleBanner: " + adId);
            BannerAds.destroyBanner(fragment, adLayout);
        } else if (mode != null && mode.intValue() == 0) {
            Log.e("AdPeriodUtilsTest", "AdPeriodUtils--destroyAdaptiveBanner: " + adId);
            BannerAds.destroyBanner(fragment, adLayout);
        }
    }
}
