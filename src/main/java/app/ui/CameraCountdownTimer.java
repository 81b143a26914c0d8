/*
 * Countdown that ticks once per second, shows the remaining whole seconds over the camera preview,
 * and when it ends hides the label and takes a picture through the fragment's ImageCapture on the
 * main thread.
 */
package app.ui;

import android.os.CountDownTimer;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import databinding.CameraXBinding;

import com.fenvaro.photos.id.common.ui.fragment.CameraXFragment;

public final class CameraCountdownTimer extends CountDownTimer {
    public final CameraXFragment fragment;

    public CameraCountdownTimer(CameraXFragment cameraXFragment, long j) {
        // Runs for j milliseconds in total, with a tick every 1000 ms.
        super(j, 1000L);
        this.fragment = cameraXFragment;
    }

    @Override
    public final void onFinish() {
        CameraXFragment cameraXFragment = this.fragment;
        CameraXBinding binding = cameraXFragment.viewBinding;
        ((AppCompatTextView) binding.cameraCountdownTxt).setVisibility(8);
        ImageCapture imageCapture = cameraXFragment.getImageCapture();
        // With no ImageCapture yet, the countdown ends without a capture, though the label is
        // still hidden.
        if(imageCapture != null) {
            imageCapture.takePicture(CameraXExecutors.mainThreadExecutor(), cameraXFragment.getCaptureCallback());
        }
    }

    @Override
    public final void onTick(long j) {
        // Integer division truncates, so the + 1 below rounds up: 2400 ms left shows 3, and 400 ms
        // shows 1.
        int seconds = (int) (j / 1000);
        CameraXFragment cameraXFragment = this.fragment;
        CameraXBinding binding = cameraXFragment.viewBinding;
        String valueOf = String.valueOf(seconds + 1);
        ((AppCompatTextView) binding.cameraCountdownTxt).setText(valueOf);
        CameraXBinding binding2 = cameraXFragment.viewBinding;
        AppCompatTextView cameraCountdownTxt = (AppCompatTextView) binding2.cameraCountdownTxt;
        // 0 makes the label visible on every tick; onFinish sets it back to 8, gone.
        cameraCountdownTxt.setVisibility(0);
    }
}
