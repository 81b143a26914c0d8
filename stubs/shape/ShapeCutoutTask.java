// Stand-in for the maker's cut-out library shape task: cuts the shape out of the shape view's
// bitmap and hands the result to the view's listener on the main thread.
package shape;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.fenvaro.cutout.view.ShapeView;

import listener.ShapeViewListener;

public final class ShapeCutoutTask {
    public final int type;
    public final ShapeView view;

    public ShapeCutoutTask(int type, ShapeView view) {
        this.type = type;
        this.view = view;
    }

    public void execute(String... params) {
        view.e1 = 1;
        final Bitmap result = view.getShapeBitmap();
        new Handler(Looper.getMainLooper()).post(() -> {
            view.e1 = 0;
            ShapeViewListener listener = view.getShapeViewListener();
            if (listener != null) {
                listener.saveResult(view.getSaveName(), result);
            }
        });
    }
}
