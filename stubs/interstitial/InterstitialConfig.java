/* Stand-in for the maker's ads helper library (not served by any registry). */
package interstitial;

public class InterstitialConfig extends base.AdTypeConfig {
}
