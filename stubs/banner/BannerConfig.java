/* Stand-in for the maker's ads helper library (not served by any registry). */
package banner;

public class BannerConfig extends base.AdTypeConfig {
}
