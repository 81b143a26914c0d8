/*
 * Drives a camera capture screen. onAttach restores the saved lens facing and mirror setting, Z
 * binds the shared CameraController singleton to this fragment, and onViewCreated wires the
 * preview texture and toolbar buttons once. onClick routes every tap: it blocks the shutter on
 * certain faceCount values, runs an optional CountdownTimer, shows frontFlashView when flashMode
 * is 1 and flashState is ON, and otherwise asks cameraController to take a picture. The selected
 * and activated flags of the countdown and flash buttons also store their cycle state, and g0 and
 * i0 bring that state back in line after a cancelled countdown or a missing write-settings
 * permission.
 */
package com.fenvaro.photos.id.common.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.r0_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.fenvaro.camera.common.ui.FlashView;
import com.fenvaro.lib.cameracompat.CameraController;
import com.fenvaro.lib.cameracompat.CameraParameters;
import com.fenvaro.lib.cameracompat.CameraSession;
import com.fenvaro.lib.cameracompat.CameraSettings;
import com.fenvaro.lib.cameracompat.FlashMode;
import com.fenvaro.photos.id.common.data.specific.Specific;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.ui.widget.CameraFaceView;

import dk.TaskExecutor;

import idphoto.passport.portrait.R;

import java.util.concurrent.Semaphore;

import og.CameraHelper;

import qh.PermissionHelper;

import v8.OnCheckedChangeListener;

import wh.NavigationController;

import z2.ViewModelHolder;

import z8.CameraCallback;
import z8.CameraTask;
import z8.SurfaceListener;
import z8.CountdownTimer;

import ig.ImageProcessor;

public class CameraFragment extends OnCheckedChangeListener implements View.OnClickListener {
    public static final int DEFAULT_ZERO = 0;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * onClick treats 0 and 1 as blocking values and shows a toast for each; any other value,
     * including this initial -1, lets the shutter go on.
     */
    public int faceCount = -1;

    /**
     * Not assigned anywhere in this class; each use in onClick is guarded by a null check, so
     * shutter, lens switch and flash changes do nothing while it is null.
     */
    public CameraController cameraController = null;

    /**
     * Alternates between 0 and 1 through (x + 1) % 2; b0 saves it under "cameraFacing" and
     * onAttach reads it back with 1 as the default.
     */
    public int cameraFacing = 1;
    /**
     * Set to 1 when cameraFacing is 1 and to 0 when it is 0. With 1 the flash button only flips
     * flashState and needs write-settings permission; with 0 it cycles OFF, ON, AUTO and pushes
     * the mode into the camera session.
     */
    public int flashMode = 1;
    public FlashMode flashState = FlashMode.OFF;
    public int previewWidth = DEFAULT_ZERO;
    public int previewHeight = DEFAULT_ZERO;
    public boolean captureInProgress = false;
    public boolean mirrorPreview = false;
    public View rootView;
    public TextureView previewView;
    public SurfaceTexture pendingSurfaceTexture;
    public SurfaceTexture surfaceTexture;
    public FlashView frontFlashView;
    public CameraFaceView faceView;
    public ImageButton  shutterButton;
    public AppCompatTextView  countDownText;
    public AppCompatImageView  cameraSwitchButton;
    public AppCompatImageView  gridLinesButton;
    public AppCompatImageView  flashButton;
    public AppCompatImageView   countDownButton;
    public ConstraintLayout topBarLayout;
    public AppCompatTextView selectedSpecificText;
    public SpecificIDPhoto specificPhoto;
    public ImageProcessor imageProcessor;
    public ViewModelHolder viewModelHolder;
    public SharedPreferences preferences;
    public CameraSettings cameraSettings;
    public CountdownTimer countDownTimer;

    public CameraHelper cameraHelper;

    /**
     * Z hands this to the controller as its callback, and onViewCreated attaches surfaceListener
     * to the preview.
     */
    public final CameraCallback cameraCallback = new CameraCallback(this);

    public final SurfaceListener surfaceListener = new SurfaceListener(this);

    public CameraFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.id.camera_fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        cameraFacing = preferences.getInt("cameraFacing", 1);
        mirrorPreview = preferences.getBoolean("key-setting-mirror", true);
    }

    @Override
    public void Z(Bundle savedInstanceState) {
        super.Z(savedInstanceState);
        if (CameraController.instance == null) {
            CameraController.instance = new CameraController();
        }
        CameraController controller = CameraController.instance;
        controller.callback = cameraCallback;
        controller.owner = this;
        getLifecycle().a(controller.lifecycleObserver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_camera,container,false);
            rootView.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void b0() {
        super.b0();
        TaskExecutor.getExecutor().execute(new CameraTask(this, 0));
        preferences.edit().putInt("cameraFacing", cameraFacing).apply();
    }

    @Override
    public void g0() {
        super.g0();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownText.setVisibility(View.GONE);
            topBarLayout.setVisibility(View.VISIBLE);
            cameraSwitchButton.setVisibility(View.VISIBLE);
            gridLinesButton.setVisibility(View.VISIBLE);
            selectedSpecificText.setVisibility(View.VISIBLE);
            shutterButton.setSelected(false);
        }
    }

    @Override
    public void i0() {
        super.i0();
        if (flashMode == 1) {
            FragmentActivity fragmentHost = E();
            boolean permission = fragmentHost != null && Settings.System.canWrite(fragmentHost.getApplicationContext());
            boolean isFlashOn = flashState == FlashMode.ON;
            if (isFlashOn && permission) {
                flashButton.setActivated(true);
            } else {
                flashState = FlashMode.OFF;
                flashButton.setActivated(false);
            }
        }
    }

    @Override
    public void l0() {
        super.l0();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.previewView != null) {
            return;
        }
        if (null == this.G()) {
            return;
        }
        this.previewView = view.findViewById(R.id.previewView);
        this.previewView.setSurfaceTextureListener(this.surfaceListener);
        this.faceView = view.findViewById(R.id.camera_face_view);
        faceView.setFaceContourResources(R.drawable.ic_img_face_guide);
        faceView.setFaceLineResources(R.drawable.ic_img_auxiliary_line);
        this.countDownText = view.findViewById(R.id.camera_countdown_txt);
        this.shutterButton = view.findViewById(R.id.shutterBtn);
        shutterButton.setOnClickListener(this);
        this.cameraSwitchButton = view.findViewById(R.id.cameraSwitchBtn);
        cameraSwitchButton.setOnClickListener(this);

        view.findViewById(R.id.camera_cancel).setOnClickListener(this);
        this.topBarLayout = view.findViewById(R.id.camera_top_bar);
        this.countDownButton = view.findViewById(R.id.camera_count_down);
        countDownButton.setOnClickListener(this);
        this.flashButton = view.findViewById(R.id.camera_flash);
        flashButton.setOnClickListener(this);
        view.findViewById(R.id.camera_capture_guide).setOnClickListener(this);
        this.gridLinesButton = view.findViewById(R.id.cammera_grid_lines);
        gridLinesButton.setOnClickListener(this);
        // Both toggles flip together from their inflated state, and the grid button flips both
        // again, so the face guide and grid button stay in step.
        faceView.setSelected(!faceView.isSelected());
        gridLinesButton.setSelected(!gridLinesButton.isSelected());
        this.selectedSpecificText = view.findViewById(R.id.camera_selected_specific);
        this.frontFlashView = view.findViewById(R.id.camera_front_flash);
        // Only a "specific" parcelable of type SpecificIDPhoto is used; the label joins L of the
        // selected-specific string with L of its nameResId.
        final Bundle args = J;
        if (args != null) {
            Specific specific = args.getParcelable("specific");
            if (specific instanceof SpecificIDPhoto) {
                specificPhoto = (SpecificIDPhoto) specific;
                selectedSpecificText.setText(L(R.string.idPhotos_camera_selected_specific) + L(specificPhoto.nameResId));
            }
        }
        Context context = view.getContext();
        // Runs r0_2(this, 20, context) on the TaskExecutor executor.
        TaskExecutor.getExecutor().execute(new r0_2(this, 20, context));
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.shutterBtn){
            // faceCount 1 shows the two-face tip and 0 shows the no-face tip; neither takes a
            // picture.
            if (faceCount == 1) {
                Context context = G();
                if (context != null){
                    Toast.makeText(context,R.string.face_load_error_twoface_tips,Toast.LENGTH_SHORT).show();
                }
            } else if (faceCount == 0) {
                Context context = G();
                if (context != null){
                    Toast.makeText(context,R.string.face_load_error_noface_tips,Toast.LENGTH_SHORT).show();
                }
            } else {
                // A selected shutter means a countdown is running, so this tap cancels it and
                // restores the hidden controls.
                if (view.isSelected()) {
                    countDownText.setVisibility(View.GONE);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    shutterButton.setSelected(false);
                    topBarLayout.setVisibility(View.VISIBLE);
                    cameraSwitchButton.setVisibility(View.VISIBLE);
                    gridLinesButton.setVisibility(View.VISIBLE);
                    selectedSpecificText.setVisibility(View.VISIBLE);
                } else if(cameraController != null) {
                    // Either flag on the countdown button means the countdown branch below created
                    // a timer, so countDownTimer is non-null here: selected gives 3000L and
                    // selected plus activated gives 10000L.
                    boolean isCountDownOff = countDownButton.isActivated();
                    boolean isCountDownOn = countDownButton.isSelected();
                    if (isCountDownOff || isCountDownOn) {
                        topBarLayout.setVisibility(View.INVISIBLE);
                        cameraSwitchButton.setVisibility(View.GONE);
                        gridLinesButton.setVisibility(View.GONE);
                        selectedSpecificText.setVisibility(View.GONE);
                        shutterButton.setSelected(true);
                        countDownTimer.start();
                    } else if (flashMode == 1) {
                        if (flashState == FlashMode.ON) {
                            FragmentActivity fragmentHost = E();
                            if (fragmentHost != null) {
                                frontFlashView.setVisibility(View.VISIBLE);
                                if (!frontFlashView.show(fragmentHost)) {
                                    return;
                                }
                            }
                        }
                        cameraController.takePicture();
                    } else {
                        cameraController.takePicture();
                    }
                }
            }
        } else if (id == R.id.cameraSwitchBtn) {
            // Example: facing 1 becomes 0 and facing 0 becomes 1.
            cameraFacing = (cameraFacing + 1) % 2;
            if (cameraFacing == 0) {
                flashMode = 0;
            } else if (cameraFacing == 1) {
                flashMode = 1;
                FragmentActivity host = E();
                // True when there is no host or write-settings permission is missing; in that case
                // the flash is forced OFF and both button flags are cleared.
                boolean canWrite = host == null || !Settings.System.canWrite(host.getApplicationContext());
                if (canWrite) {
                    flashState = FlashMode.OFF;
                    flashButton.setActivated(false);
                    flashButton.setSelected(false);
                }
            }
            if(cameraController != null){
                // Reopen the camera so the new facing takes effect
                Semaphore semaphore = cameraController.semaphore;
                if (semaphore.availablePermits() == 0) {
                    semaphore.release();
                }
                synchronized (cameraController.lock) {
                    if (CameraController.instance != null) {
                        cameraController.restarting = true;
                        cameraController.closeCamera();
                        cameraController.openCamera();
                    }
                }
            }
        } else if (id == R.id.camera_cancel){
            // Navigates back through the controller found for q0().
            NavigationController.find(q0()).navigateBack();
        } else if (id == R.id.camera_count_down) {
            // Cycle: neither flag → selected with a 3000L timer and label 3; selected only → also
            // activated with a 10000L timer and label 10; both flags → both cleared and the timer
            // dropped, so the shutter fires at once.
            boolean isCountDownOn = view.isSelected();
            boolean isCountDownOff = view.isActivated();
            if (!isCountDownOff && !isCountDownOn) {
                view.setSelected(true);
                countDownTimer = new CountdownTimer(this, 3000L);
                countDownText.setText(String.valueOf(3));
            } else if (isCountDownOn && !isCountDownOff) {
                view.setActivated(true);
                countDownTimer = new CountdownTimer(this, 10000L);
                countDownText.setText(String.valueOf(10));
            } else if (isCountDownOn) {
                view.setSelected(false);
                view.setActivated(false);
                countDownTimer = null;
            }
        } else if (id == R.id.camera_flash) {
            // With flashMode 1, flashState flips on every tap, but the button is activated only if
            // permission is granted; otherwise a permission request is made and i0 later resets
            // flashState to OFF if the permission is still missing.
            boolean selected = view.isSelected();
            boolean isFlashOn = view.isActivated();
            if (flashMode == 1) {
                FragmentActivity fragmentHost = E();
                if (fragmentHost != null) {
                    flashState = isFlashOn ? FlashMode.OFF : FlashMode.ON;
                    if (Settings.System.canWrite(fragmentHost.getApplicationContext())) {
                        view.setActivated(!isFlashOn);
                    } else {
                        PermissionHelper.requestWriteSettings(fragmentHost);
                    }
                }
            } else {
                // Cycle: neither flag → activated, ON; activated only → also selected, AUTO; both
                // flags → both cleared, OFF.
                if (selected && isFlashOn) {
                    view.setSelected(false);
                    view.setActivated(false);
                    flashState = FlashMode.OFF;
                } else if (!selected && !isFlashOn) {
                    view.setActivated(true);
                    flashState = FlashMode.ON;
                } else if (isFlashOn) {
                    view.setSelected(true);
                    flashState = FlashMode.AUTO;
                }
                // Copies the new mode into parameters built from the current session and applies
                // them with true; the session is read again before applying and skipped if it is
                // null by then.
                if (cameraController != null) {
                    CameraSession session = cameraController.session;
                    CameraParameters param = session != null ? session.createParameters() : null;
                    if (param != null) {
                        param.flashMode = flashState;
                        CameraSession lastSession = cameraController.session;
                        if (lastSession != null) {
                            lastSession.applyParameters(param, true);
                        }
                    }
                }
            }
        } else if (id == R.id.camera_capture_guide) {
            // Passes this fragment's argument bundle J on to the guide screen unchanged.
            navigate(R.id.action_camera_to_shooting_guide, J);
        } else if (id == R.id.cammera_grid_lines) {
            faceView.setSelected(!faceView.isSelected());
            gridLinesButton.setSelected(!gridLinesButton.isSelected());
        }
    }
}
