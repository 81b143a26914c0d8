/* Stand-in for CameraX (androidx.camera), a device that cannot run here: same API names, a plain camera that hands out frames drawn by FakeSensor. */
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import androidx.camera.core.Preview;

/** Shows the lens's latest frame. */
public class PreviewView extends ImageView {
    public PreviewView(Context context, AttributeSet attrs) { super(context, attrs); }

    public Preview.SurfaceProvider getSurfaceProvider() { return frame -> post(() -> setImageBitmap(frame)); }

    public CameraController getController() { return null; }
}
