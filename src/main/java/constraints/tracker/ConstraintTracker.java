/*
 * Base for trackers of one condition: the current value lives in state, and subclasses supply the
 * initial value and the start and stop hooks. The tracker keeps only the application context,
 * never the context it was given.
 */
package constraints.tracker;

import Na.n_2;

import action.ActionRunnable;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;

import bb.i_2;

public abstract class ConstraintTracker {
    public final Context appContext;
    public final h2.h taskExecutor;
    /**
     * Guards state and the reading of listeners inside setState.
     */
    public final Object lock;
    public final LinkedHashSet listeners;
    /**
     * Null until the first setState; typed as Object so each subclass chooses its own value type.
     */
    public Object state;

    public ConstraintTracker(Context context, h2.h taskExecutor) {
        this.taskExecutor = taskExecutor;
        Context applicationContext = context.getApplicationContext();
        i_2.d(applicationContext, "context.applicationContext");
        this.appContext = applicationContext;
        this.lock = new Object();
        this.listeners = new LinkedHashSet();
    }

    public abstract Object getInitialState();

    public abstract void startTracking();

    public abstract void stopTracking();

    // Stores the new state and notifies a snapshot of the listeners on the task executor when it changed.
    public final void setState(Object newState) {
        List list;
        Object obj = this.lock;
        synchronized (obj) {
            Object oldState = this.state;
            // A null old state always counts as a change; a value equal to the current one is
            // dropped, so repeating a state notifies no one.
            if (oldState == null || !oldState.equals(newState)) {
                this.state = newState;
                // The executor submission happens while the lock is held, so notification tasks
                // are submitted in the same order the states were set.
                list = n_2.D0(this.listeners);
                ((k2.b_2) this.taskExecutor.o0).execute(new ActionRunnable(list, 9, this));
            }
        }
    }
}
