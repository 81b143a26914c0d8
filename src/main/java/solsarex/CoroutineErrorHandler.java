package solsarex;

import android.util.Log;

import uc.r_2;
import uc.s_2;

public final class CoroutineErrorHandler extends Qa.a_2 implements s_2 {
    public final SolsaRexDialogFragment fragment;

    public CoroutineErrorHandler(SolsaRexDialogFragment solsaRexDialogFragment) {
        super(r_2.X);
        this.fragment = solsaRexDialogFragment;
    }

    /**
     * Only logs; the failure is not rethrown. A null message prints as "null".
     */
    @Override
    public final void x(Throwable th) {
        String logTag = this.fragment.logTag;
        Log.e(logTag, "exceptionHandler " + th.getMessage());
    }
}
