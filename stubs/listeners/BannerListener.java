/* Stand-in for the maker's ads helper library (not served by any registry): told the outcome of a banner request. */
package listeners;

public interface BannerListener {
    void onResult(Object ad);
}
