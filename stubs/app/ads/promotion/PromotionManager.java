/* Stand-in for the maker's ads library promotion manager, as TaggedDelegate sets its listener. */
package app.ads.promotion;

public class PromotionManager {
    public app.ads.AdRequest listener;

    public void setListener(app.ads.AdRequest adRequest) {
        this.listener = adRequest;
    }
}
