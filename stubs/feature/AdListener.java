/*
 * Stand-in for Google Mobile Ads' AdListener.
 */
package feature;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(String error) {
    }
}
