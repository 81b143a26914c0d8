/*
 * Callback interface that receives a paid event as its one argument.
 */
package app.ads.view;

import com.google.android.gms.internal.ads.jb_2;

public interface PaidEventCallback {
    void onPaidEvent(jb_2 event);
}
