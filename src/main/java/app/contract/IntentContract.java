/*
 * Base for activity-result contracts: subclasses build the launch Intent and parse the returned
 * result code and Intent, and getSynchronousResult returns null unless overridden.
 */
package app.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract.SynchronousResult;

public abstract class IntentContract {
    public SynchronousResult getSynchronousResult(Context context, Object obj) {
        return null;
    }

    public abstract Intent createIntent(Context context, Object obj);

    public abstract Object parseResult(int i, Intent intent);
}
