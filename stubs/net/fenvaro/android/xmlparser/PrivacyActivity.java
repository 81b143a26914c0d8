/* Stand-in for the maker's privacy-policy page (its xmlparser library, not served by any registry): a plain screen that shows the policy address handed in as "privacy_url". */
package net.fenvaro.android.xmlparser;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PrivacyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra("privacy_url"));
        setContentView(view);
    }
}
