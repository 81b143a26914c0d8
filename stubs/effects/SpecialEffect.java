/* Stand-in for a renamed androidx.fragment internal (SpecialEffectsController's effect), as DispatchRunnable2 (kind 13) completes it. */
package effects;

public interface SpecialEffect {
    void complete();
}
