/* Stand-in for Play services' TelemetryData (play-services-base is not in the build), as TaggedHolder.sendTelemetry writes it into the call's parcel. */
package com.google.android.gms.common.internal;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class TelemetryData {
    public final int apiVersion;
    public final List<Object> events;

    public TelemetryData(int apiVersion, List<Object> events) {
        this.apiVersion = apiVersion;
        this.events = events == null ? new ArrayList<>() : events;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(apiVersion);
        parcel.writeList(events);
    }
}
