/*
 * Mutable holder for one AdManagerProvider reference, which stays null until something assigns it.
 */
package app.idphoto.di;

public final class DependencyHolder {
    public AdManagerProvider provider;
}
