/*
 * Stateless ViewOption singleton; use INSTANCE, since equals is not overridden and comparison is
 * by identity.
 */
package app.cloth;

public final class ShowLoadingOption implements ViewOption {
    public static final ShowLoadingOption INSTANCE = new ShowLoadingOption();
}
