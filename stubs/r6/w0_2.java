/* Stand-in for the ads SDK's renamed ad-request builder state (network extras and test devices), as DelegateHolder builds and fills it. */
package r6;

import android.os.Bundle;

import java.util.ArrayList;

public class w0_2 {
    /** Extras per mediation adapter class name. */
    public final Bundle b = new Bundle();
    /** Test device ids. */
    public final ArrayList<String> d = new ArrayList<>();
}
