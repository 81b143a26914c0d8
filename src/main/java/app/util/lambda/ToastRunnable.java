/*
 * When run, shows a short toast using the fragment's context. Kind 0 shows the web error string,
 * and any other kind shows the retry string.
 */
package app.util.lambda;

import android.content.Context;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.fenvaro.photos.id.R;

public final class ToastRunnable implements Runnable {
    public final int kind;
    public final Fragment fragment;

    public ToastRunnable(Fragment contextFragment, int gotoKind) {
        kind = gotoKind;
        fragment = contextFragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Context ctx = fragment.getContext();
                // A fragment with no context, such as one detached from its host, skips the toast
                // rather than showing it.
                if (ctx == null) {
                    return;
                }
                Context ctx2 = ctx;
                Toast.makeText(ctx2, R.string.bg_web_error, Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                Context ctx = fragment.getContext();
                if (ctx == null) {
                    return;
                }
                Context ctx2 = ctx;
                Toast.makeText(ctx2, R.string.retry, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
