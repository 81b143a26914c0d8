/* Stand-in for the maker's ads helper library (not served by any registry). */
package appopen;

public class AppOpenConfig extends base.AdTypeConfig {
    public final int kind;

    public AppOpenConfig(int kind) {
        this.kind = kind;
    }
}
