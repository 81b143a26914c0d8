/*
 * Callback whose run does nothing, for call sites that need a Callback but no action.
 */
package app.cloth;

import tasks.Callback;

public final class NoOpCallback implements Callback {

    @Override
    public final void run() {}
}
