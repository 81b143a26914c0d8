/* Stand-in for the maker's ads helper library (not served by any registry): told when a native ad request fails. */
package core;

public interface AdListener {
    void onAdFailedToLoad(String error);
}
