package app.idphoto.di;

public final class DependencyHolder implements ua.d_2, xa.a_2 {
    public AdManagerProvider provider;
}
