/*
 * Coroutine exception handler tied to a SolsaRexDialogFragment: it logs each uncaught exception's
 * message under the fragment's logTag and does nothing else.
 */
package solsarex;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final SolsaRexDialogFragment fragment;

    public CoroutineErrorHandler(SolsaRexDialogFragment solsaRexDialogFragment) {
        super(CoroutineExceptionHandler.Key);
        this.fragment = solsaRexDialogFragment;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        String logTag = this.fragment.logTag;
        // getMessage may be null, which prints as exceptionHandler null; the stack trace is not
        // logged.
        Log.e(logTag, "exceptionHandler " + th.getMessage());
    }
}
