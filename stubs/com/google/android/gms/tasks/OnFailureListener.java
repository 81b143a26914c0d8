/* Stand-in for Play services Tasks (com.google.android.gms:play-services-tasks, not served by Maven Central): an already finished task. */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
