/*
 * Stand-in for the ad view's internal loader of Google Mobile Ads (renamed in the code as app.loader.AdLoader).
 */
package app.loader;

public class AdLoader {
    public boolean prepared;

    public void prepare() {
        prepared = true;
    }
}
