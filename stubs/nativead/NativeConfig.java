/* Stand-in for the maker's ads helper library (not served by any registry). */
package nativead;

public class NativeConfig extends base.AdTypeConfig {
}
