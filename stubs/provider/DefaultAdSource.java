/* Stand-in for the maker's ads helper library (not served by any registry): the AdMob source; its app-open ad lives in one shared config under code 500. */
package provider;

public class DefaultAdSource extends source.AdSource {
    public static appopen.AppOpenConfig appOpenConfig = new appopen.AppOpenConfig(0);

    static {
        appOpenConfig.adapters.put(500, new appopen.AppOpenAdapter());
    }
}
