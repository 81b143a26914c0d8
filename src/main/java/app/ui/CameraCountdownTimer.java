package app.ui;

import A.c0_2;

import android.os.CountDownTimer;

import androidx.appcompat.widget.AppCompatTextView;

import binding.CameraBinding;

import com.fenvaro.photos.id.common.ui.fragment.CameraXFragment;

import bb.i_2;

/**
 * Counts down in one-second ticks, shows the remaining seconds, then takes a picture.
 */
public final class CameraCountdownTimer extends CountDownTimer {
    public final CameraXFragment fragment;

    public CameraCountdownTimer(CameraXFragment cameraXFragment, long j) {
        // j is the total duration in ms; the tick interval is fixed at 1000 ms.
        super(j, 1000L);
        this.fragment = cameraXFragment;
    }

    @Override
    public final void onFinish() {
        CameraXFragment cameraXFragment = this.fragment;
        CameraBinding binding = cameraXFragment.viewBinding;
        if(binding == null) {
            // viewBinding must be set while the timer runs; otherwise a NullPointerException is
            // thrown.
            i_2.i("viewBinding");
            throw null;
        }
        ((AppCompatTextView) binding.cameraCountdownTxt).setVisibility(8);
        c0_2 imageCapture = cameraXFragment.imageCapture;
        // No picture is taken if imageCapture is unset.
        if(imageCapture != null) {
            imageCapture.G(com.bumptech.glide.e_2.z(), cameraXFragment.captureCallback);
        }
    }

    @Override
    public final void onTick(long j) {
        int seconds = (int) (j / 1000);
        CameraXFragment cameraXFragment = this.fragment;
        CameraBinding binding = cameraXFragment.viewBinding;
        if(binding == null) {
            i_2.i("viewBinding");
            throw null;
        }
        // Adds 1 because integer division floors: 2900 ms remaining shows 3, not 2.
        String valueOf = String.valueOf(seconds + 1);
        ((AppCompatTextView) binding.cameraCountdownTxt).setText(valueOf);
        CameraBinding binding2 = cameraXFragment.viewBinding;
        if(binding2 == null) {
            i_2.i("viewBinding");
            throw null;
        }
        AppCompatTextView cameraCountdownTxt = (AppCompatTextView) binding2.cameraCountdownTxt;
        i_2.d(cameraCountdownTxt, "cameraCountdownTxt");
        cameraCountdownTxt.setVisibility(0);
    }
}
