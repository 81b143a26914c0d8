/* Stand-in for a screen of the maker's promotion library (not served by any registry). */
package promoui;

public class PromotionActivity extends android.app.Activity {
}
