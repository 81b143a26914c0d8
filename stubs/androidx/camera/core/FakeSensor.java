/* Stand-in for CameraX (androidx.camera), a device that cannot run here: same API names, a plain camera that hands out frames drawn by FakeSensor. */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** The stand-in lens: each frame is a person (skin-coloured head, dark shoulders) on a light backdrop. */
public final class FakeSensor {
    public final int lensFacing;

    public FakeSensor(int lensFacing) { this.lensFacing = lensFacing; }

    public Bitmap frame() {
        Bitmap frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.rgb(225, 235, 245));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(40, 40, 60));
        canvas.drawRect(90, 470, 390, 640, paint);
        paint.setColor(Color.rgb(224, 172, 140));
        // the front lens sees the subject a little to the left, the back lens a little to the right
        float cx = lensFacing == CameraSelector.LENS_FACING_FRONT ? 220 : 260;
        canvas.drawOval(cx - 90, 180, cx + 90, 420, paint);
        return frame;
    }
}
