package app.cloth;

import flow.StateFlowValue;
import uistate.State;
import uistate.Update;

public final class StateUpdater {
    public final AutoClothViewModel state;

    public StateUpdater(AutoClothViewModel autoClothViewModel) {
        this.state = autoClothViewModel;
    }

    /**
     * The compare-and-set loop retries until no concurrent writer intervenes; the update replaces
     * the previous state whole.
     */
    public final void applyUpdate(Update update) {
        StateFlowValue uiState = this.state.uiState;
        Object oldValue;
        do {
            oldValue = uiState.getValue();
            State previousState = (State) oldValue;
        } while (!uiState.compareAndSet(oldValue, update));
    }
}
