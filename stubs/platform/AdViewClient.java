/* Stand-in for Google Mobile Ads' ad view client (renamed): nothing to prepare here. */
package platform;

public class AdViewClient {
    public void prepare() {
    }
}
