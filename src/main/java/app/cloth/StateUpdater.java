/*
 * Replaces the AutoClothViewModel's addon state with a given value.
 */
package app.cloth;

import app.idphoto.addon.AddonState;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateUpdater {
    public final AutoClothViewModel state;

    public StateUpdater(AutoClothViewModel autoClothViewModel) {
        this.state = autoClothViewModel;
    }

    public final void applyUpdate(AddonState update) {
        MutableStateFlow uiState = this.state.getAddonState();
        Object oldValue;
        // The compare-and-set loop retries if another thread changes the value between the read
        // and the write. The previous state is read but unused, so the flow always ends holding
        // update.
        do {
            oldValue = uiState.getValue();
            AddonState previousState = (AddonState) oldValue;
        } while (!uiState.compareAndSet(oldValue, update));
    }
}
