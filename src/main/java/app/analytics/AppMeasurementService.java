/*
 * Declares the measurement operations as an Android IInterface, so that each call can be carried
 * across a binder. Most methods take a zzr value with the request. A few select records by plain
 * strings instead. Results come back either as return values or, for performAction and
 * registerListener, through a callback object.
 */
package app.analytics;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzao;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzoo;
import com.google.android.gms.measurement.internal.zzpl;
import com.google.android.gms.measurement.internal.zzr;

import java.util.List;

public interface AppMeasurementService extends IInterface {
    void clearConditionalUserProperty(zzr appInfo, zzaf request);

    void clearUserData(zzr appInfo);

    /**
     * Returns the event as a byte array instead of storing it, paired with the extra string
     * argument.
     */
    byte[] computeEventBytes(zzbg event, String str);

    List getConditionalUserProperties(String str, String str2, zzr appInfo);

    List getConditionalUserPropertiesByOrigin(String str, String str2, String str3);

    String getAppInstanceId(zzr appInfo);

    void logTimedEvent(long j, String str, String str2, String str3);

    /**
     * The outcome is delivered to the callback rather than returned.
     */
    void performAction(zzr appInfo, Bundle bundle, EventResultCallback eventResultCallback);

    void resetData(zzr appInfo);

    void startSession(zzr appInfo);

    void endSession(zzr appInfo);

    void setUserProperty(zzpl userProperty, zzr appInfo);

    void unregisterApp(zzr appInfo);

    void resetAnalyticsData(zzr appInfo);

    void setDefaultEventParameters(Bundle bundle, zzr appInfo);

    /**
     * The boolean is passed through unchanged. Its meaning is left to the implementation, as in
     * getUserPropertiesByOrigin.
     */
    List getUserProperties(String str, String str2, boolean z, zzr appInfo);

    List getUserPropertiesByOrigin(String str, String str2, String str3, boolean z);

    /**
     * The callback is handed to the implementation together with the zzo options.
     */
    void registerListener(zzr appInfo, zzoo options, ProviderCallback callback);

    zzao getDatabaseStatus(zzr appInfo);

    void createConditionalUserProperty(zzah conditionalProperty, zzr appInfo);

    void deleteAllData(zzr appInfo);

    void logEvent(zzbg event, zzr appInfo);
}
