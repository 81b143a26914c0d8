/*
 * Stand-in for the maker's update library (Play in-app update underneath), which no registry
 * serves and whose store can't be reached here: there is never an update, so nothing is shown.
 */
package net.fenvaro.android.xmlparser.update;

import androidx.fragment.app.FragmentActivity;

public class UpdateManager {
    private boolean checked;

    public void checkForUpdate(FragmentActivity activity) {
        checked = true;
    }

    /** Resumes an update that was downloading; there is none. */
    public void checkInAppUpdateState(FragmentActivity activity) {
    }

    public boolean isChecked() {
        return checked;
    }
}
