/* Stand-in for a renamed androidx.fragment internal (SpecialEffectsController's animation info), as DispatchRunnable2 (kind 13) completes it: it runs its end action once. */
package androidx.fragment.app;

import effects.SpecialEffect;

public class d_2 implements SpecialEffect {
    private Runnable onComplete;

    public d_2(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    public void complete() {
        Runnable action = onComplete;
        onComplete = null;
        if (action != null) {
            action.run();
        }
    }
}
