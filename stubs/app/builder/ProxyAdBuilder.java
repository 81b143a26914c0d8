/*
 * Stand-in for Google Mobile Ads' AdRequest.Builder (renamed in the code as app.builder.ProxyAdBuilder).
 */
package app.builder;

import android.os.Bundle;

public class ProxyAdBuilder {
    public final Bundle extras = new Bundle();

    public ProxyAdBuilder(int kind) {
    }

    /** Adds network extras (for example the collapsible position) to the request. */
    public void saveAdState(Bundle bundle) {
        extras.putAll(bundle);
    }
}
