/* Stand-in for the maker's AI cut-out library's editor activity (no registry serves it), as s_2's cut-out callbacks (kind 4) read its launch state and finish it. */
package com.fenvaro.aicutoutlib;

import android.app.Activity;

public class SolsaRexLibraryActivity extends Activity {
    /** How the cut-out editor was launched. */
    public static int launchState;
}
