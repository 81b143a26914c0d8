// Stand-in for the maker's AI cut-out library task: on a save it makes the cut-out image (source
// with the edited mask applied) and hands it to the view's listener; otherwise it turns the AI
// mask on in the view. Results arrive on the main thread.
package task;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.fenvaro.aicutoutlib.view.MySolsaRexView;

import listener.CutoutViewListener;

public final class AiCutoutTask {
    public final MySolsaRexView view;
    public final int type;

    public AiCutoutTask(MySolsaRexView view, int type) {
        this.view = view;
        this.type = type;
    }

    public void execute(String... params) {
        view.X1 = 1;
        final boolean save = view.isSave();
        final Bitmap result = save ? view.getCutoutBitmap() : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            view.X1 = 0;
            if (save) {
                CutoutViewListener listener = view.getCutoutViewListener();
                if (listener != null) {
                    listener.saveResult(view.getSaveName(), result);
                }
            } else {
                view.setUseAi(true);
            }
        });
    }
}
