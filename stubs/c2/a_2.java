/* Stand-in for core's renamed API 34 broadcast helper, as DelegateHolder's deep-link branch sends the deep-link broadcast with options through it. */
package c2;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class a_2 {
    private a_2() {
    }

    /** Sends the broadcast with the options bundle. */
    public static void z(Context context, Intent intent, Bundle options) {
        context.sendBroadcast(intent, null, options);
    }

    /** The options with the sender's identity shared. */
    public static BroadcastOptions o(BroadcastOptions options) {
        return options.setShareIdentityEnabled(true);
    }
}
