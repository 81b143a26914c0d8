/* Stand-in for play-services-measurement's zzoh (a trigger URI: source and timestamp), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package com.google.android.gms.measurement.internal;

public class zzoh {
    public int Z;
    public long Y;
}
