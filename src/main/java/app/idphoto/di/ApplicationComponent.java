package app.idphoto.di;

public final class ApplicationComponent implements ElementBuilderAction, sa.a_2, va.c_2, xa.a_2 {
    public final P2.d_2 module;
    public final ya.c_2 contextProvider;
    public final ya.c_2 stateProvider;
    public final ApplicationComponent self = this;

    public ApplicationComponent(P2.d_2 applicationModule) {
        this.module = applicationModule;

        this.contextProvider = ya.a_2.a(new ProviderFactory(this, 0));
        this.stateProvider = ya.a_2.a(new ProviderFactory(this, 1));
    }
}
