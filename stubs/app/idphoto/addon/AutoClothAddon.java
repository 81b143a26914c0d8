/* Stand-in for the maker's auto-clothes add-on (a Play Feature Delivery module with its own models), which is never installed here: every run reports failure. */
package app.idphoto.addon;

import android.content.Context;
import android.graphics.Bitmap;

public class AutoClothAddon {
    /** Told the outcome of a run. */
    public interface Listener {
        void onClothResult(Bitmap hairOutMask, Bitmap faceInMask, float[] landmark, float[] landmarkCons, Bitmap fakeNeck, android.graphics.Rect fakeNeckTopBounds);

        void onClothFailed();
    }

    private final Listener listener;

    public AutoClothAddon(Context context, Listener listener) {
        this.listener = listener;
    }

    public void process(Bitmap portrait) {
        listener.onClothFailed();
    }

    public void release() {
    }
}
