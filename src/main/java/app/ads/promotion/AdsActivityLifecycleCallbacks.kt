/*
 * Keeps the ads manager's reference to the activity in front, through a weak reference. Only
 * resume and destroy do anything.
 */
package app.ads.promotion

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/** Kind 0: keeps the ads manager's reference to the activity in front, for the app-open show. */
class AdsActivityLifecycleCallbacks(val kind: Int, val manager: AdsManager) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        // The reference is weak, so holding it does not keep a finished activity in memory.
        manager.activityRef = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The reference is cleared only for the same instance. If A resumes, then B resumes, then
        // A is destroyed, the reference stays on B.
        if (manager.activityRef?.get() === activity) {
            manager.activityRef = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
