/*
 * Gives a component a one-time initialize step and counts components on the shared
 * AppMeasurementImpl. Construction bumps the registered count, and initialization bumps the
 * initialized count.
 */
package app.analytics;

public abstract class InitializableComponent extends BaseComponent {
    public boolean initialized;

    public InitializableComponent(AppMeasurementImpl appMeasurementImpl) {
        super(appMeasurementImpl);
        ((AppMeasurementImpl) this.host).registeredComponentCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Only a false return marks the component initialized and counts it. After a true return
        // the flag stays false, so initialize can run again.
        if (!onInitialize()) {
            ((AppMeasurementImpl) this.host).initializedComponentCount.incrementAndGet();
            this.initialized = true;
        }
    }

    public abstract boolean onInitialize();
}
