/*
 * Reads one configuration value for the current app, picked by taskType, under the shared
 * reference's monitor. The result is published through that reference. The waiting thread is
 * expected to block on the same object and will see whatever was set before the notify.
 */
package app.analytics;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Reads a configuration value for the current app into the shared reference
 * and wakes the thread waiting on it.
 */
public final class FlagReadTask implements Runnable {
    public final AtomicReference reference;
    public final MeasurementHost measurementHost;
    /**
     * 0 reads a boolean flag, 1 reads an int flag, and any other value reads a general flag value.
     */
    public final int taskType;

    public FlagReadTask(MeasurementHost measurementHost, AtomicReference atomicReference, int i) {
        this.taskType = i;
        Objects.requireNonNull(measurementHost);
        this.measurementHost = measurementHost;
        this.reference = atomicReference;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                // notify must run while holding this monitor, or it throws
                // IllegalMonitorStateException.
                synchronized (this.reference) {
                    try {
                        AppMeasurementImpl appMeasurementImpl = (AppMeasurementImpl) this.measurementHost.host;
                        this.reference.set(appMeasurementImpl.config.isFlagEnabled(appMeasurementImpl.getIdentityStore().getAppId(), MeasurementFlags.booleanReadFlag));
                    } finally {
                        // notify sits in finally so that a waiter is still woken when the read
                        // throws. In that case the reference keeps its previous value.
                        this.reference.notify();
                    }
                }
                return;
            case 1:
                synchronized (this.reference) {
                    try {
                        AppMeasurementImpl appMeasurementImpl2 = (AppMeasurementImpl) this.measurementHost.host;
                        this.reference.set(appMeasurementImpl2.config.getIntFlag(appMeasurementImpl2.getIdentityStore().getAppId(), MeasurementFlags.intReadFlag));
                    } finally {
                        this.reference.notify();
                    }
                }
                return;
            default:
                synchronized (this.reference) {
                    try {
                        AppMeasurementImpl appMeasurementImpl3 = (AppMeasurementImpl) this.measurementHost.host;
                        this.reference.set(appMeasurementImpl3.config.getFlagValue(appMeasurementImpl3.getIdentityStore().getAppId(), MeasurementFlags.valueReadFlag));
                    } finally {
                        this.reference.notify();
                    }
                }
                return;
        }
    }
}
