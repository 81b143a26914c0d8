package app.idphoto.di;

public final class ScopeHolder implements va.a_2, va.e_2, xa.a_2 {

    public final ApplicationComponent parent;
    public final ya.c_2 stateProvider;
    public final ScopeHolder self = this;

    public ScopeHolder(ApplicationComponent applicationComponent) {
        this.parent = applicationComponent;
        this.stateProvider = ya.a_2.a(new UserStateFactory());

    }
}
