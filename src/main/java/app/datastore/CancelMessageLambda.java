/*
 * Two-argument callback for a PendingTask whose scope ended. It completes the task's ack through Q
 * with a failure wrapped in uc.o_2. INSTANCE is a shared instance, since the class keeps no
 * fields.
 */
package app.datastore;

import java.util.concurrent.CancellationException;

public final class CancelMessageLambda extends bb.k_2 implements ab.c_2 {
    public static final CancelMessageLambda INSTANCE;

    static {
        INSTANCE = new CancelMessageLambda(2);
    }

    public CancelMessageLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object f(Object message, Object cause) {
        PendingTask task = (PendingTask) message;
        Throwable error = (Throwable) cause;
        bb.i_2.e(task, "msg");
        // A null cause still needs something to report, so a CancellationException with a fixed
        // message is used in its place.
        Throwable failure = error == null
                ? new CancellationException("DataStore scope was cancelled before updateData could complete") : error;

        task.ack.Q(new uc.o_2(failure, false));
        return Ma.x_2.a;
    }
}
