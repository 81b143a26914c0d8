/*
 * Runs live-stream face detection for a camera fragment. CameraX hands each frame to analyze,
 * which turns it into a bitmap and submits it with an uptime timestamp to a MediaPipe
 * FaceDetector. Detections come back asynchronously through run, which passes the bounding boxes
 * and input size to the fragment's face overlay. Results set the fragment's camera status to -1,
 * and detector or submission errors set it to 0. The observer registers itself on the given
 * lifecycle at construction and closes the detector on destroy.
 */
package app.ui;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.fenvaro.photos.id.common.ui.fragment.CameraXFragment;

import com.google.mediapipe.framework.image.BitmapImageBuilder;
import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.core.ErrorListener;
import com.google.mediapipe.tasks.core.OutputHandler;
import com.google.mediapipe.tasks.vision.core.RunningMode;
import com.google.mediapipe.tasks.vision.facedetector.FaceDetector;
import com.google.mediapipe.tasks.vision.facedetector.FaceDetectorResult;

public final class FaceDetectorObserver implements DefaultLifecycleObserver, ImageAnalysis.Analyzer, OutputHandler.ResultListener<FaceDetectorResult, MPImage>, ErrorListener {
    public final CameraXFragment fragment;
    public final FaceDetector faceDetector;

    public FaceDetectorObserver(CameraXFragment fragment, Context context, Lifecycle lifecycle) {
        this.fragment = fragment;
        BaseOptions.Builder baseOptionsBuilder = BaseOptions.builder();
        baseOptionsBuilder.setModelAssetPath("blaze_face_short_range.tflite");
        BaseOptions baseOptions = baseOptionsBuilder.build();
        FaceDetector.FaceDetectorOptions.Builder optionsBuilder = FaceDetector.FaceDetectorOptions.builder();
        optionsBuilder.setBaseOptions(baseOptions);
        // Faces scored below 0.6 confidence are dropped.
        optionsBuilder.setMinDetectionConfidence(0.6f);
        optionsBuilder.setResultListener(this);
        optionsBuilder.setErrorListener(this);
        // LIVE_STREAM mode needs the result listener set above and delivers detections through run
        // instead of returning them from detectAsync.
        optionsBuilder.setRunningMode(RunningMode.LIVE_STREAM);
        this.faceDetector = FaceDetector.createFromOptions(context, optionsBuilder.build());
        // Registered only after faceDetector is assigned, so onDestroy always has a detector to
        // close.
        lifecycle.addObserver(this);
    }

    @Override
    public final void run(FaceDetectorResult result, MPImage input) {
        this.fragment.setCameraStatus(-1);
        // The boxes are in the input image's pixel coordinates, so its width and height are passed
        // along with them.
        this.fragment.viewBinding.faceDetector.setFaces(result.boundingBoxes(), input.getWidth(), input.getHeight());
    }

    @Override
    public final void onError(RuntimeException e) {
        this.fragment.setCameraStatus(0);
    }

    @Override
    public final void analyze(ImageProxy image) {
        ImageProxy imageProxy = image;
        try {
            // LIVE_STREAM detection needs timestamps in milliseconds that increase from frame to
            // frame, so uptime is read fresh for each frame.
            long uptimeMillis = SystemClock.uptimeMillis();
            // Frames are converted to a Bitmap first.
            Bitmap bitmap = image.toBitmap();
            this.faceDetector.detectAsync(new BitmapImageBuilder(bitmap).build(), uptimeMillis);
        } catch (Exception e) {
            this.fragment.setCameraStatus(0);
        }
        // The frame is closed whether or not submission succeeded; CameraX delivers no further
        // frames to the analyzer until the current one is closed.
        image.close();
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        this.faceDetector.close();
    }
}
