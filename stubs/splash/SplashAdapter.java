/* Stand-in for the maker's ads helper library (not served by any registry): the splash format (no splash ads here). */
package splash;

public class SplashAdapter {
}
