/* Stand-in for a screen of the maker's promotion library (not served by any registry). */
package net.fenvaro.android.xmlparser.activity;

public class ReInstallActivity extends android.app.Activity {
}
