/*
 * Holds settings built from an app context, an optional parameter object and an install id. Only
 * the application context is kept. When params is null, dataCollectionEnabled stays true,
 * timestamp stays 0, and configName and dataCollectionDefault stay null.
 */
package app.analytics;

import android.content.Context;
import android.os.BaseBundle;

import com.google.android.gms.internal.measurement.zzdd;

import preconditions.ArgChecks;

public final class DataCollectionSettings {
    public zzdd settings;
    public boolean dataCollectionEnabled = true;
    public Boolean dataCollectionDefault;
    public final Long installId;
    public String configName;
    public long timestamp;
    public final Context appContext;

    public DataCollectionSettings(Context context,
                                  zzdd params,
                                  Long installId) {
        ArgChecks.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        ArgChecks.checkNotNull(applicationContext);
        this.appContext = applicationContext;
        this.installId = installId;
        if (params != null) {
            this.settings = params;
            this.dataCollectionEnabled = params.Z;
            this.timestamp = params.Y;
            this.configName = params.p0;
            BaseBundle bundle = params.o0;
            if (bundle != null) {
                // A missing key yields true, and a null bundle leaves the field null, so the field
                // has three states: true, false or unset.
                this.dataCollectionDefault = bundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
