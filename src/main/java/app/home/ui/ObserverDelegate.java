/*
 * Wraps a Kotlin Function1 as a LiveData Observer. onChanged passes each value to the function,
 * and the FunctionAdapter side exposes that function, so equality and hashing follow it. Two
 * wrappers around the same function therefore compare equal and hash alike. No method's result
 * depends on mode.
 */
package app.home.ui;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class ObserverDelegate implements Observer, FunctionAdapter {
    public final int mode;
    public final Function1 target;

    public ObserverDelegate(Function1 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Function getFunctionDelegate() {
        switch (this.mode) {
            case 0: {
                return this.target;
            }
        }
        return this.target;
    }

    @Override
    public final boolean equals(Object object) {
        switch (this.mode) {
            case 0: {
                // The other object must be both an Observer and a FunctionAdapter; only then are
                // the wrapped functions compared, so null or any other type gives false.
                if (object instanceof Observer && object instanceof FunctionAdapter) {
                    return this.target.equals(((FunctionAdapter)object).getFunctionDelegate());
                }
                return false;
            }
        }
        if (object instanceof Observer && object instanceof FunctionAdapter) {
            return this.target.equals(((FunctionAdapter)object).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        switch (this.mode) {
            case 0: {
                return this.target.hashCode();
            }
        }
        return this.target.hashCode();
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.mode) {
            case 0: {
                this.target.invoke(object);
                return;
            }
        }
        this.target.invoke(object);
    }
}
