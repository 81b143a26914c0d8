/*
 * Ties a CooCamera to its registered lifecycle owner, ignoring events from other owners and
 * storing each matching event in lifecycleEvent. Create initializes the camera; resume starts it
 * after initializing or checking the camera permission; pause releases a preview-surface waiter
 * and closes an initialized camera; destroy tears down thread, recorder and shared references
 * under the camera's lock.
 */
package com.fenvaro.lib.cameracompat;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.concurrent.Semaphore;

import permission.PermissionUtils;

class CooCamera$11 implements LifecycleObserver {
    public final CooCamera camera;

    public CooCamera$11(CooCamera cooCamera) {
        this.camera = cooCamera;
    }

    /**
     * ON_ANY delivers every event to this one method, so the switch picks the cases it handles and
     * default ignores the rest, such as ON_START and ON_STOP.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (owner == this.camera.lifecycleOwner) {
            this.camera.lifecycleEvent = event;
            switch (event) {
                case ON_CREATE:
                    CooCamera.initialize(camera);
                    return;
                case ON_RESUME:
                    if (this.camera.host.fragment.previewView == null) {
                        Log.w("CooCamera", "onResume updatePreviewSurfaceReadyState(false)");
                        this.camera.updatePreviewSurfaceReadyState(false);
                    }
                    // If create did not finish initialization, it is retried here; start runs only
                    // when that retry sets initialized, otherwise nothing starts.
                    if (!camera.initialized) {
                        CooCamera.initialize(camera);
                        if (camera.initialized) {
                            CooCamera.start(camera);
                        } else {
                            camera.host.getClass();
                        }
                        return;
                    }
                    Context applicationContext = camera.host.fragment.requireContext().getApplicationContext();
                    this.camera.getClass();
                    // A result of 0 equals PackageManager.PERMISSION_GRANTED; without the camera
                    // permission the camera is not started.
                    if (PermissionUtils.checkSelfPermission(applicationContext, "android.permission.CAMERA") == 0) {
                        CooCamera.start(camera);
                        return;
                    } else {
                        camera.host.getClass();
                        return;
                    }
                case ON_PAUSE:
                    // A thread blocked acquiring the preview surface would keep waiting after
                    // pause, so one permit is released to let it return.
                    if (this.camera.previewSurfaceSemaphore.hasQueuedThreads()) {
                        Log.i("CooCamera", "OnPaused but waiting Preview Surface!");
                        this.camera.previewSurfaceSemaphore.release();
                    }
                    if (this.camera.initialized) {
                        this.camera.stopPreview();
                        this.camera.closeCamera();
                        return;
                    }
                    return;
                case ON_DESTROY:
                    CooCamera cooCamera = this.camera;
                    Semaphore semaphore = cooCamera.previewSurfaceSemaphore;
                    if (semaphore.availablePermits() == 0) {
                        semaphore.release();
                    }
                    // Teardown runs while holding the camera's lock, so code that also locks it
                    // sees either the full state or the cleared one.
                    synchronized (cooCamera.lock) {
                        CooCamera lockedCamera = this.camera;
                        lockedCamera.initialized = false;
                        CameraThreads.release(lockedCamera.cameraThread);
                        RecorderWrapper recorder = lockedCamera.recorder;
                        if (recorder != null) {
                            if (recorder.mode == 1) {
                                MediaRecorder mediaRecorder = recorder.mediaRecorder;
                                if (mediaRecorder != null) {
                                    mediaRecorder.reset();
                                    recorder.mediaRecorder.release();
                                    recorder.mediaRecorder = null;
                                }
                            } else {
                                MediaRecorder mediaRecorder = recorder.mediaRecorder;
                                if (mediaRecorder != null) {
                                    mediaRecorder.reset();
                                    recorder.mediaRecorder.release();
                                    recorder.mediaRecorder = null;
                                }
                            }
                            lockedCamera.recorder = null;
                        }
                        // Clears the static instance; with host, listener and owner also nulled,
                        // this camera keeps no references to the screen that owned it.
                        CooCamera.instance = null;
                        if (lockedCamera.host != null) {
                            lockedCamera.host = null;
                        }
                        lockedCamera.listener = null;
                        // Passing null removes the process-wide default handler for every thread,
                        // not just the camera's.
                        Thread.setDefaultUncaughtExceptionHandler(null);
                        LifecycleOwner lifecycleOwner = lockedCamera.lifecycleOwner;
                        if (lifecycleOwner != null) {
                            lifecycleOwner.getLifecycle().b(lockedCamera.lifecycleObserver);
                            // The owner is cleared after the observer is passed to the lifecycle,
                            // so later events from that owner no longer pass the owner check at
                            // the top.
                            lockedCamera.lifecycleOwner = null;
                            return;
                        }
                        return;
                    }
                default:
                    return;
            }
        }
    }

}
