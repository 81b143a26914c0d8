// Stand-in for the maker's AI cut-out library (com.fenvaro.aicutoutlib) listener of its cut-out
// view: what the view reports to its host (SolsaRexDialogFragment).
package listener;

import android.graphics.Bitmap;

public interface CutoutViewListener {
    /** A save task finished: the cut-out image (transparent where erased). */
    void saveResult(String name, Bitmap bitmap);

    /** A mask edit was made: the undo/redo arrow code and the number of steps each way. */
    void updateStepValues(int step, int lastSize, int nextSize);

    /** The view's zoom changed. */
    void onScaleChanged(float scale);
}
