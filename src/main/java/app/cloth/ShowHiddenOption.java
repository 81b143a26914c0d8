/*
 * Stateless ViewOption singleton; use INSTANCE, since equals is not overridden and comparison is
 * by identity.
 */
package app.cloth;

public final class ShowHiddenOption implements ViewOption {
    public static final ShowHiddenOption INSTANCE = new ShowHiddenOption();
}
