/* Stand-in for Play Billing's proxy activity of the alternative-billing-only dialog, as TaggedHolder's result callback sends the outcome to its receiver and finishes it. */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    /** Receives the dialog's response code and extras. */
    public ResultReceiver Z;
}
