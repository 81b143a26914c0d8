/* Stand-in for Play Billing's renamed logging and result helper, as TaggedHolder.onBillingResult reads a dialog result with it. */
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingResult;

public final class o_2 {
    private o_2() {
    }

    /** The billing result an activity result carries: a null intent or missing extras count as an error (6). */
    public static BillingResult b(Intent intent, String tag) {
        if (intent == null) {
            e(tag, "Got null intent!");
            return BillingResult.newBuilder().setResponseCode(6).setDebugMessage("An internal error occurred.").build();
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            e(tag, "Unexpected null bundle received!");
            return BillingResult.newBuilder().setResponseCode(6).setDebugMessage("An internal error occurred.").build();
        }
        Object code = extras.get("RESPONSE_CODE");
        int responseCode = code instanceof Integer ? (Integer) code : 6;
        String message = extras.getString("DEBUG_MESSAGE", "");
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(message).build();
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }
}
