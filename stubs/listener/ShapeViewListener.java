// Stand-in for the maker's cut-out library (com.fenvaro.cutout) listener of its shape view: the
// shape cut-out result goes back to the host (SolsaRexDialogFragment).
package listener;

import android.graphics.Bitmap;

public interface ShapeViewListener {
    void saveResult(String name, Bitmap bitmap);
}
