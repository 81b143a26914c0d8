/*
 * Callback adapter over a shared AddonManager. One method records the session id it is given, and
 * the other sets the view-model state of every registered listener back to idle.
 */
package app.idphoto.di;

import java.util.ArrayList;
import java.util.Iterator;

import app.cloth.StateUpdater;
import app.cloth.state.ProgressStates;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ListenerNotifier implements o7.e_2, o7.b_2 {
    public final AddonManager addonManager;

    public ListenerNotifier(AddonManager addonManager) {
        this.addonManager = addonManager;
    }

    @Override
    public void b(Object obj) {
        // The argument must be an Integer and is unboxed, so null throws NullPointerException.
        // StateUpdateHandler compares incoming updates against this stored id.
        int num = (Integer) obj;
        this.addonManager.sessionId = num;
    }

    @Override
    public void c() {
        AddonManager addonManager = this.addonManager;
        // The listener loop runs under the manager's monitor, the same lock StateUpdateHandler
        // takes for its own listener loops.
        synchronized (addonManager) {
            Iterator it = ((ArrayList) addonManager.listeners).iterator();
            while (it.hasNext()) {
                MutableStateFlow stateFlowValue = ((StateUpdater) it.next()).viewModel.state;
                Object value;
                // reset the listener's state to idle, retrying until the swap succeeds
                do {
                    value = stateFlowValue.getValue();
                } while (!stateFlowValue.compareAndSet(value, ProgressStates.IDLE));
            }
        }
    }
}
