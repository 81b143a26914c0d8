/* Stand-in for Glide's view target internals, as DispatchRunnable (kind 4) reads them. */
package ui;

public class TargetWrapper {
    public Target target;

    public static class Target {
        public final ViewState viewState = new ViewState();
    }

    public static class ViewState {
        public boolean isPending;
        public boolean isReady;
    }
}
