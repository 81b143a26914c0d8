/*
 * Stand-in for Google Mobile Ads' AdActivity, the full-screen ad screen: it shows a placeholder;
 * when it closes, the shown ad's dismissal is reported.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

public class AdActivity extends Activity {
    /** Told when the ad screen that is open now closes. */
    public static Runnable onClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView placeholder = new TextView(this);
        placeholder.setText("Ad");
        placeholder.setBackgroundColor(Color.rgb(255, 193, 7));
        setContentView(placeholder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Runnable close = onClose;
        onClose = null;
        if (close != null) {
            close.run();
        }
    }
}
