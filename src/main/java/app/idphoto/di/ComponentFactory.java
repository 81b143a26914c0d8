package app.idphoto.di;

import app.capture.TaggedDelegate;
import app.home.ui.HomeCallback;

public final class ComponentFactory implements HomeCallback, ua.a_2, va.g_2, xa.a_2 {

    public final ApplicationComponent parent;
    public final ScopeHolder module;
    public final ComponentFactory self = this;

    public ComponentFactory(
            ApplicationComponent applicationComponent, ScopeHolder scopeHolder) {
        this.parent = applicationComponent;
        this.module = scopeHolder;

    }

    public final e7.i_2 a() {
        c8.m_2 map = c8.m_2.a(1, new Object[]{}, null);

        ScopeHolder module = this.module;
        ApplicationComponent component = this.parent;
        return new e7.i_2(new ya.b_2(map), 14, new TaggedDelegate(component, module));
    }
}
