/* Stand-in for a renamed androidx.activity internal, as the merged library lambda AdInfoProvider (kinds 5 and 6) calls its d(): it runs the held action. */
package androidx.activity;

public final class C_2 {
    private final Runnable action;

    public C_2(Runnable action) {
        this.action = action;
    }

    public void d() {
        action.run();
    }
}
