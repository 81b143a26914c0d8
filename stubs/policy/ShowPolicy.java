/* Stand-in for the maker's ads helper library (not served by any registry): the interstitial spacing state and the promotion rule's mode. */
package policy;

public class ShowPolicy {
    public int mode;
    public int interval;
    public int counter;

    public ShowPolicy(int mode, int interval) {
        this.mode = mode;
        this.interval = interval;
    }

    /** A promotion is due only when its banner is on disk. */
    public boolean shouldShow(int openCount, boolean bannerExists) {
        return bannerExists;
    }
}
