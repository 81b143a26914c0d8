/* Stand-in for CameraX (androidx.camera), a device that cannot run here: same API names, a plain camera that hands out frames drawn by FakeSensor. */
package androidx.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import androidx.camera.core.ImageCapture;

/** The front lens's flash: a white overlay at full window brightness while the shot is taken. */
public class ScreenFlashView extends View {
    private Window window;

    public ScreenFlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setVisibility(GONE);
    }

    public void setScreenFlashWindow(Window window) { this.window = window; }

    public void setController(CameraController controller) {}

    public ImageCapture.ScreenFlash getScreenFlash() {
        if (window == null) {
            return null;
        }
        return new ImageCapture.ScreenFlash() {
            public void apply(long expirationTimeMillis, ImageCapture.ScreenFlashListener listener) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.screenBrightness = 1f;
                window.setAttributes(params);
                setVisibility(VISIBLE);
                listener.onCompleted();
            }

            public void clear() {
                WindowManager.LayoutParams params = window.getAttributes();
                params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                window.setAttributes(params);
                setVisibility(GONE);
            }
        };
    }
}
