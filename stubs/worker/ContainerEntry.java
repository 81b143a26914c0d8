/* Stand-in for a renamed WorkManager internal (the work processor's bookkeeping) (a running work item and its spec), as DispatchRunnable2 (kind 10) clears it when the work finished. */
package worker;

public class ContainerEntry {
    public final Object spec;

    public ContainerEntry(Object spec) {
        this.spec = spec;
    }
}
