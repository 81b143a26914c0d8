/* Stand-in for the maker's ads helper library (not served by any registry): a loaded ad that can be destroyed. */
package model;

public interface LoadedAd {
    void destroy();
}
