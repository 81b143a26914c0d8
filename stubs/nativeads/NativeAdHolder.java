/* Stand-in for the maker's ads helper library (not served by any registry): a loaded native ad. */
package nativeads;

public class NativeAdHolder {
}
