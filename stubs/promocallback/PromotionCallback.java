/* Stand-in for the maker's ads helper library (not served by any registry): told when a promotion screen closes. */
package promocallback;

public class PromotionCallback {
    public final int kind;
    public final config.InterstitialCallback callback;

    public PromotionCallback(int kind, config.InterstitialCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }
}
