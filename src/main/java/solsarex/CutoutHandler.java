package solsarex;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The cut-out dialog's main-thread handler. Message 1 applies the AI bitmap already made. Message 2,
 * posted 30 s after the dialog opens, gives up on an AI result that has not come by then.
 */
public final class CutoutHandler extends Handler {
    public final SolsaRexDialogFragment fragment;

    public CutoutHandler(SolsaRexDialogFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 1 (RefreshListAction, with an AI bitmap already made) puts that bitmap back.
        if (msg.what == 1) {
            SolsaRexDialogFragment.updateCutoutState(fragment);
        }
        if (msg.what == 2 && !fragment.getCanOperate()) {
            fragment.resetSolsaRex();
        }
    }
}
