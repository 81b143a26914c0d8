package app.idphoto.di;

public final class ActivityComponent extends BaseFragmentHost {
    public final ApplicationComponent parent;
    public final ComponentFactory scope;

    public ActivityComponent(ApplicationComponent applicationComponent, ComponentFactory componentFactory) {
        this.parent = applicationComponent;
        this.scope = componentFactory;
    }
}
