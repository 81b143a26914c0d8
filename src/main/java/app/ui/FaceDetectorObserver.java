package app.ui;

import A.I_2;
import A.j0_2;
import A.w0_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.Image;
import android.os.SystemClock;

import androidx.lifecycle.D_2;
import androidx.lifecycle.t_2;

import com.fenvaro.photos.id.common.ui.fragment.CameraXFragment;

import java.util.Optional;

import bb.i_2;

/**
 * Feeds camera frames to the face detector and closes the detector when the lifecycle is
 * destroyed.
 */
public final class FaceDetectorObserver implements androidx.lifecycle.f_2, I_2, z9.c_2 {
    public final CameraXFragment fragment;
    public final F9.e_2 faceDetector;

    public FaceDetectorObserver(CameraXFragment fragment, Context context, t_2 lifecycle) {
        i_2.e(lifecycle, "lifecycle");
        this.fragment = fragment;
        Cb.e_2 baseOptionsBuilder = z9.a_2.a();
        baseOptionsBuilder.c = Optional.of("blaze_face_short_range.tflite");
        z9.a_2 baseOptions = baseOptionsBuilder.e();
        F9.b_2 optionsBuilder = F9.c_2.c();
        optionsBuilder.a = baseOptions;
        optionsBuilder.c = 0.6f;
        optionsBuilder.e = Optional.of(this);
        optionsBuilder.f = Optional.of(this);
        optionsBuilder.b = 3;
        this.faceDetector = F9.e_2.f(context, optionsBuilder.a());
        // Registered only after faceDetector is assigned, so onDestroy always has a detector to
        // close.
        lifecycle.a(this);
    }

    @Override
    public final void a() {
        this.fragment.cameraStatus = -1;
    }

    @Override
    public final void g(w0_2 image) {
        j0_2 imageProxy = image.Y;
        try {
            // Uptime does not jump with wall-clock changes, so frame timestamps stay monotonic.
            long uptimeMillis = SystemClock.uptimeMillis();
            if(imageProxy.T() != null) {
                Image mediaImage = imageProxy.T();
                this.faceDetector.g(new q9.e_2(new q9.g_2(mediaImage), mediaImage.getWidth(), mediaImage.getHeight()), uptimeMillis);
            } else {
                // Frames without an underlying Image are converted to a Bitmap first.
                Bitmap bitmap = com.google.android.play.core.appupdate.c_2.f(image);
                this.faceDetector.g(new q9.e_2(new q9.c_2(bitmap), bitmap.getWidth(), bitmap.getHeight()), uptimeMillis);
            }
        } catch (Exception e) {
            // Any failure only sets cameraStatus to 0; the frame is still closed below.
            this.fragment.cameraStatus = 0;
        }
        // Closed on both success and failure paths; unclosed frames stall CameraX analysis.
        image.close();
    }

    @Override
    public final void onDestroy(D_2 owner) {
        this.faceDetector.close();
    }
}
