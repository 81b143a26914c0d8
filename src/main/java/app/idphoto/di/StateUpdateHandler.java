/*
 * Handles update objects for an add-on session tracked by AddonManager and pushes the result into
 * the state flow of every registered listener's AutoClothViewModel. Updates whose session id
 * differs from the manager's stored sessionId are dropped. The status code picks the reaction: 5
 * marks the add-on installed and rebuilds each view model's addon, 6 posts an install state, 7
 * resets to idle, and 2 publishes a progress percentage. Any other code does nothing, and every
 * listener loop runs under the manager's lock.
 */
package app.idphoto.di;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import app.cloth.AutoClothViewModel;
import app.cloth.StateUpdater;
import app.cloth.state.AppContextState;
import app.cloth.state.InstallKind;
import app.cloth.state.InstallState;
import app.cloth.state.ProgressPercent;
import app.cloth.state.ProgressStates;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateUpdateHandler implements U7.a_2 {
    public final AddonManager addonManager;
    public final Context context;

    public StateUpdateHandler(AddonManager addonManager, Context context) {
        this.addonManager = addonManager;
        this.context = context;
    }

    @Override
    public final void onStateUpdate(Object obj) {
        AddonManager addonManager = this.addonManager;
        Context context = this.context;
        W7.c_2 sessionState = (W7.c_2) obj;
        // only updates of the tracked session are handled
        if (sessionState.a == addonManager.sessionId) {
            int status = sessionState.b;
            if (status == 5) {
                addonManager.installed = true;
                synchronized (addonManager) {
                    Iterator it = ((ArrayList) addonManager.listeners).iterator();
                    while (it.hasNext()) {
                        // Each view model gets a fresh addon built from its application and
                        // handler, and its state is then replaced with an AppContextState for that
                        // application.
                        AutoClothViewModel autoClothViewModel = ((StateUpdater) it.next()).viewModel;
                        Application application = autoClothViewModel.getApplication();
                        com.google.android.material.internal.s_2 handler = autoClothViewModel.handler;
                        autoClothViewModel.addon = AddonManager.createAddon(application, handler);
                        MutableStateFlow stateFlowValue = autoClothViewModel.state;
                        Object value;
                        // The new value does not depend on the old one, so this loop works as a
                        // plain set that retries if another writer changes the flow between the
                        // read and the swap.
                        do {
                            value = stateFlowValue.getValue();
                        } while (!stateFlowValue.compareAndSet(value, new AppContextState(autoClothViewModel.getApplication())));
                    }
                }
            } else if (status == 6) {
                synchronized (addonManager) {
                    Iterator it2 = ((ArrayList) addonManager.listeners).iterator();
                    while (it2.hasNext()) {
                        ((StateUpdater) it2.next()).postState(new InstallState(context, InstallKind.INSTALL));
                    }
                }
            } else if (status == 7) {
                synchronized (addonManager) {
                    Iterator it3 = ((ArrayList) addonManager.listeners).iterator();
                    while (it3.hasNext()) {
                        MutableStateFlow stateFlowValue = ((StateUpdater) it3.next()).viewModel.state;
                        Object value;
                        do {
                            value = stateFlowValue.getValue();
                        } while (!stateFlowValue.compareAndSet(value, ProgressStates.IDLE));
                    }
                }
            } else if (status == 2) {
                long total = sessionState.e;
                long done = sessionState.d;
                // A zero or negative total skips the update entirely, so the division below never
                // divides by zero.
                if (total > 0) {
                    // Integer division truncates: 3 done of 8 total gives 300 / 8 = 37. The
                    // multiplication is done in long, so large counters do not overflow before
                    // dividing.
                    long percent = (done * 100) / total;
                    synchronized (addonManager) {
                        Iterator it4 = ((ArrayList) addonManager.listeners).iterator();
                        while (it4.hasNext()) {
                            StateUpdater stateUpdater = (StateUpdater) it4.next();
                            // The cast to int keeps the value unchanged as long as done does not
                            // exceed total, because percent then stays between 0 and 100.
                            int progress = (int) percent;
                            MutableStateFlow stateFlowValue2 = stateUpdater.viewModel.state;
                            Object value2;
                            do {
                                value2 = stateFlowValue2.getValue();
                            } while (!stateFlowValue2.compareAndSet(value2, new ProgressPercent(progress)));
                        }
                    }
                    return;
                }
                return;
            }
            return;
        }
    }
}
