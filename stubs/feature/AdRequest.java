/*
 * Stand-in for Google Mobile Ads' AdRequest (renamed in the code as feature.AdRequest).
 */
package feature;

import android.os.Bundle;

public class AdRequest {
    public final Bundle extras;

    public AdRequest(Object builder) {
        this.extras = builder instanceof app.builder.ProxyAdBuilder
                ? ((app.builder.ProxyAdBuilder) builder).extras : new Bundle();
    }
}
