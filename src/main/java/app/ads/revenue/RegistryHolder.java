/*
 * Holds five process-wide ListenerRegistry instances. Each is created empty by the same
 * constructor argument and shared by every caller through these static fields.
 */
package app.ads.revenue;

public abstract class RegistryHolder {
    public static final ListenerRegistry primaryRegistry = new ListenerRegistry(0);

    public static final ListenerRegistry secondaryRegistry = new ListenerRegistry(0);

    public static final ListenerRegistry tertiaryRegistry = new ListenerRegistry(0);

    public static final ListenerRegistry quaternaryRegistry = new ListenerRegistry(0);

    public static final ListenerRegistry quinaryRegistry = new ListenerRegistry(0);
}
