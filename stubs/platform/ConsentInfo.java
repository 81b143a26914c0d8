/*
 * Stand-in for Google's User Messaging Platform ConsentInformation (a service that does not run
 * here): no consent form is required, so ads may be requested once the consent info is updated.
 */
package platform;

import android.app.Activity;

public class ConsentInfo {
    private boolean updated;

    public void requestConsentInfoUpdate(Activity activity, Runnable onUpdated) {
        updated = true;
        onUpdated.run();
    }

    public boolean canRequestAds() {
        return updated;
    }
}
