/*
 * A camera screen that shows a live preview, runs face analysis on frames and takes a still photo.
 * The still is rotated upright, sometimes mirrored, searched for faces, and handed on with the
 * main face's rectangle and head tilt. onCreate starts the camera provider future, and
 * onViewCreated registers a listener that stores the provider and calls bindCamera. bindCamera
 * rebuilds the preview, capture and analysis use cases each time it runs, and it runs again when
 * the lens is switched. Lens, flash mode, countdown timer and the buttons' selected/activated
 * flags are shared between onClick, bindCamera and captureCallback.
 */
package com.fenvaro.photos.id.common.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import android.preference.PreferenceManager
import app.editor.BaseFragment
import com.fenvaro.photos.id.R
import app.ui.CameraCountdownTimer
import app.ui.FaceDetectorObserver
import com.fenvaro.photos.id.common.data.specific.Specific
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import app.tasks2.ListenableFuture
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import databinding.CameraXBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Every button uses this one listener, and onClick branches on the clicked view's id.
 */
class CameraXFragment : BaseFragment(), View.OnClickListener {
    override fun isLightNavigationBar() = false

    override fun isLightStatusBar() = false


    /**
     * Set in onCreateView, so views can only be touched between onCreateView and the view's
     * destruction.
     */
    lateinit var viewBinding: CameraXBinding
    /**
     * Assigned in onCreate, so it already exists when onViewCreated adds its listener.
     */
    lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    /**
     * Stays null until the provider future completes, so a lens switch before then only saves the
     * choice and does not rebind.
     */
    var cameraProvider: ProcessCameraProvider? = null
    /**
     * Replaced in onAttach from the saved cameraFacing, and read by bindCamera, the flash button
     * and captureCallback.
     */
    var lensFacing = CameraSelector.LENS_FACING_FRONT

    // 1 selects the front lens, 0 the back lens
    var cameraFacing = 1
    /**
     * Kept here rather than only on imageCapture, so each new ImageCapture built by bindCamera
     * gets the last chosen mode.
     */
    var flashMode = ImageCapture.FLASH_MODE_OFF
    /**
     * Null until the first bind, and the shutter does nothing while it is null.
     */
    var imageCapture: ImageCapture? = null
    /**
     * A single thread handles analyzer frames one at a time, off the main thread, until onDestroy
     * shuts it down.
     */
    val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Lazy because requireContext needs an attached fragment, and it is first used when bindCamera
     * sets the analyzer.
     */
    val faceAnalyzer: FaceDetectorObserver by lazy {
        FaceDetectorObserver(this, requireContext(), lifecycle)
    }
    /**
     * The shutter blocks capture with a toast for 1 or 0, and any other value, including this -1,
     * lets capture go ahead.
     */
    var cameraStatus = -1

    /**
     * Null means no delay is set, and the delay button replaces it with a 3000 ms or 10000 ms
     * timer.
     */
    var countDownTimer: CameraCountdownTimer? = null

    /**
     * Lazy for the same reason as faceAnalyzer, and first read in onAttach after super.onAttach
     * has attached the context.
     */
    val preferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(requireContext())
    }

    override fun getNavDestinationId(): Int {
        return R.id.cameraFragment
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The default of 1 gives the front lens on first use, and any saved value other than 1
        // maps to the back lens.
        cameraFacing = preferences.getInt("cameraFacing", 1)
        preferences.getBoolean("key-setting-mirror", true)
        lensFacing = if (cameraFacing == 1) {
            CameraSelector.LENS_FACING_FRONT
        } else {
            CameraSelector.LENS_FACING_BACK
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = CameraXBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            root.setOnClickListener(this@CameraXFragment)
            // The listener runs on the main executor, so bindCamera and its view access run on the
            // UI thread, and get() returns at once because the future has already completed.
            cameraProviderFuture.addListener(
                {
                    val provider = cameraProviderFuture.get()
                    cameraProvider = provider
                    bindCamera(provider)
                }, ContextCompat.getMainExecutor(requireContext())
            )
            // The screen flash view gets the activity window and the preview's controller here,
            // and bindCamera later reads its screenFlash with a non-null assertion.
            screenFlashView.setScreenFlashWindow(requireActivity().window)
            val controller = previewView.controller

            screenFlashView.setController(controller)
            faceDetector.setFaceContourResources(R.color.color_white)
            faceDetector.setFaceLineResources(R.color.ai_photo_time)
            ivCameraDelay.setOnClickListener(this@CameraXFragment)
            ivCameraFlash.setOnClickListener(this@CameraXFragment)
            llAlbum.setOnClickListener(this@CameraXFragment)
            cameraSwitchBtn.setOnClickListener(this@CameraXFragment)
            ivGoBack.setOnClickListener(this@CameraXFragment)
            cammeraGridLines.setOnClickListener(this@CameraXFragment)
            ivTakePhoto.setOnClickListener(this@CameraXFragment)

            // Only a SpecificIDPhoto argument sets the size label, and missing arguments or other
            // Specific types leave the label as laid out.
            arguments?.let { args ->
                val specific = args.getParcelable<Specific<*>>("specific")
                if (specific is SpecificIDPhoto) {
                    val text = getString(R.string.size) + getString(specific.titleRes)
                    cameraSelectedSpecific.text = text
                }
            }
        }

    }

    @SuppressLint("RestrictedApi")
    fun bindCamera(cameraProvider: ProcessCameraProvider) {
        val preview = Preview.Builder().build()
        val cameraSelector =
            CameraSelector.Builder().requireLensFacing(lensFacing).build()
        // 1920x1440 is a 4:3 size, and if the device lacks it, the closest lower resolution is
        // used.
        val resolutionSelector = ResolutionSelector.Builder()
            .setAspectRatioStrategy(AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY)
            .setResolutionStrategy(
                ResolutionStrategy(Size(1920, 1440), ResolutionStrategy.FALLBACK_RULE_CLOSEST_LOWER)
            )
            .build()
        // The preview's display can be unavailable before the view is attached, and any exception
        // here falls back to rotation 0.
        val rotation = try {
            viewBinding.previewView.display.rotation
        } catch (e: Exception) {
            0
        }
        val imageCaptureBuilder = ImageCapture.Builder()
        imageCaptureBuilder.setTargetRotation(rotation)
        imageCaptureBuilder.setScreenFlash(viewBinding.screenFlashView.screenFlash!!)
        imageCaptureBuilder.setResolutionSelector(resolutionSelector)
        val capture = imageCaptureBuilder.build()
        // Reapplies the stored mode, so a front flash chosen earlier stays in effect after a
        // rebind.
        capture.flashMode = flashMode
        imageCapture = capture

        // With KEEP_ONLY_LATEST, frames that arrive while the analyzer is busy are dropped, and
        // only the newest is delivered.
        val imageAnalyzerBuilder = ImageAnalysis.Builder()
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
            .setTargetAspectRatio(AspectRatio.RATIO_4_3).setTargetRotation(rotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        val imageAnalyzer = imageAnalyzerBuilder.build()
        imageAnalyzer.setAnalyzer(cameraExecutor, faceAnalyzer)

        preview.setSurfaceProvider(viewBinding.previewView.surfaceProvider)
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(
            this, cameraSelector, preview, capture, imageAnalyzer
        )
    }

    @SuppressLint("RestrictedApi")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_go_back -> {
                requireActivity().onBackPressed()
            }

            R.id.camera_switch_btn -> {
                // Toggles between 1 and 0, for example (1 + 1) % 2 = 0 for back and (0 + 1) % 2 =
                // 1 for front, and saves it so onAttach restores it next time.
                cameraFacing = (cameraFacing + 1) % 2
                when (cameraFacing) {
                    0 -> {
                        lensFacing = CameraSelector.LENS_FACING_BACK
                    }

                    1 -> {
                        lensFacing = CameraSelector.LENS_FACING_FRONT
                    }
                }
                preferences.edit().putInt("cameraFacing", cameraFacing).apply()
                cameraProvider?.let {
                    bindCamera(it)
                }
            }

            R.id.iv_camera_delay -> {
                // The delay cycle is kept in the view's flags: neither flag gives selected and 3
                // s, selected only gives selected+activated and 10 s, and both clears them with no
                // timer. Activated alone matches no branch.
                val ivCameraDelay = v
                val lastSelected = ivCameraDelay.isSelected
                val lastActivated = ivCameraDelay.isActivated
                //0s
                if (!lastActivated && !lastSelected) {
                    ivCameraDelay.isSelected = true
                    countDownTimer = CameraCountdownTimer(this, 3000L)
                    viewBinding.cameraCountdownTxt.text = "3"
                } else if (lastSelected && !lastActivated) {
                    ivCameraDelay.isActivated = true
                    countDownTimer = CameraCountdownTimer(this, 10000L)
                    viewBinding.cameraCountdownTxt.text = "10"
                } else if (lastSelected) {
                    ivCameraDelay.isSelected = false
                    ivCameraDelay.isActivated = false
                    countDownTimer = null
                }
            }

            R.id.iv_camera_flash -> {
                val ivCameraFlash = v
                val lastSelected = ivCameraFlash.isSelected
                val lastActivated = ivCameraFlash.isActivated
                // On the front lens only the activated flag toggles, between off and screen flash.
                // On the back lens: neither flag gives activated (ON), activated only gives
                // selected+activated (AUTO), and both clears to OFF.
                if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
                    ivCameraFlash.isActivated = !lastActivated
                    flashMode =
                        if (lastActivated) ImageCapture.FLASH_MODE_OFF else ImageCapture.FLASH_MODE_SCREEN
                } else {
                    when {
                        lastSelected && lastActivated -> { //off
                            ivCameraFlash.isSelected = false
                            ivCameraFlash.isActivated = false
                            flashMode = ImageCapture.FLASH_MODE_OFF
                        }

                        !lastSelected && !lastActivated -> { //on
                            ivCameraFlash.isActivated = true
                            flashMode = ImageCapture.FLASH_MODE_ON
                        }

                        lastActivated -> {
                            ivCameraFlash.isSelected = true //auto
                            flashMode = ImageCapture.FLASH_MODE_AUTO
                        }
                    }
                }
                // Updates the bound capture at once, and bindCamera applies the same mode to
                // future captures.
                imageCapture?.let {
                    it.flashMode = flashMode
                }
            }

            R.id.ll_album -> {
                // Passes this fragment's own arguments on unchanged.
                navigateAfterAd(R.id.action_to_imageBrowseFragment, arguments)
            }

            R.id.cammera_grid_lines -> {
                // The grid button's state is mirrored on faceDetector, and captureCallback reads
                // faceDetector.isSelected to decide whether a front-lens shot is flipped.
                viewBinding.faceDetector.let {
                    it.isSelected = !it.isSelected
                    v.isSelected = !v.isSelected
                }
            }

            R.id.iv_take_photo -> {
                when (cameraStatus) {
                    1 -> {
                        context?.let {
                            Toast.makeText(
                                it, R.string.permission_grant_root, Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    0 -> {
                        context?.let {
                            Toast.makeText(it, R.string.camera_in_use, Toast.LENGTH_SHORT).show()
                        }
                    }

                    else -> {
                        // A selected shutter means a countdown is running, so this press cancels
                        // it and restores the idle controls instead of shooting.
                        if (v.isSelected) {
                            viewBinding.cameraCountdownTxt.visibility = View.GONE
                            countDownTimer?.cancel()
                            v.isSelected = false
                            showCameraControls()
                        } else {
                            if (imageCapture != null) {
                                // With either delay flag set, the controls are hidden, the shutter
                                // is marked as counting down and the timer starts. Without a
                                // delay, the picture is taken at once.
                                if (viewBinding.ivCameraDelay.isActivated || viewBinding.ivCameraDelay.isSelected) {
                                    viewBinding.run {
                                        cameraTopBar.visibility = View.INVISIBLE
                                        cameraSwitchBtn.visibility = View.GONE
                                        cammeraGridLines.visibility = View.GONE
                                        cameraSelectedSpecific.visibility = View.GONE
                                        ivTakePhoto.isSelected = true
                                        countDownTimer?.start()
                                    }
                                } else {
                                    imageCapture?.takePicture(
                                        CameraXExecutors.mainThreadExecutor(),
                                        captureCallback
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Restores only what the countdown hid, and the caller resets the shutter's selected flag.
     */
    fun showCameraControls() {
        viewBinding.apply {
            cameraTopBar.visibility = View.VISIBLE
            cameraSwitchBtn.visibility = View.VISIBLE
            cammeraGridLines.visibility = View.VISIBLE
            cameraSelectedSpecific.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the analyzer thread once the fragment itself is destroyed.
        cameraExecutor.shutdown()
    }

    override fun onPause() {
        super.onPause()
        // When a timer exists, the countdown UI is reset so the screen does not come back stuck
        // mid-countdown, even if that timer was never started.
        countDownTimer?.cancel()
        countDownTimer?.let {
            viewBinding.cameraCountdownTxt.visibility = View.GONE
            showCameraControls()
            viewBinding.ivTakePhoto.isSelected = false
        }
    }

    /**
     * Receives the shot in memory as an ImageProxy rather than a saved file, and does face
     * detection before navigating on.
     */
    val captureCallback = object : ImageCapture.OnImageCapturedCallback() {
        @RequiresApi(Build.VERSION_CODES.S)
        override fun onCaptureSuccess(image: ImageProxy) {
            // First, we need to use MlKit to identify faces.
            // Use Coroutines to complete time-consuming operations asynchronously.
            viewLifecycleOwner.lifecycleScope.launch(handler) {
                // Bitmap and rotation are read before close, because the proxy's buffer is
                // released on close and cannot be read afterwards.
                val bitmap: Bitmap = image.toBitmap()
                val rotationDegrees = image.imageInfo.rotationDegrees
                image.close()

                // Rotates by the sensor rotation, for example 90 degrees turning a 4000x3000 frame
                // into 3000x4000. Front shots are also flipped horizontally only while the grid
                // toggle is selected.
                val matrixRotate = if (lensFacing == CameraSelector.LENS_FACING_FRONT &&
                    viewBinding.faceDetector.isSelected
                ) {
                    Matrix().apply {
                        postRotate(rotationDegrees.toFloat())
                        postScale(-1f, 1f, bitmap.width / 2f, bitmap.height / 2f)
                    }
                } else {
                    Matrix().apply { postRotate(rotationDegrees.toFloat()) }
                }

                val rotateBitmap = Bitmap.createBitmap(
                    bitmap, 0, 0,
                    bitmap.width, bitmap.height, matrixRotate, true
                )
                // Rotation is 0 because the bitmap was already rotated upright above.
                val image = InputImage.fromBitmap(rotateBitmap, 0)
                val detector = FaceDetection.getClient()
                val task: Task<List<Face?>> = detector.process(image)
                // Tasks.await blocks and is not allowed on the main thread, so waiting for
                // detection runs on the IO dispatcher.
                withContext(Dispatchers.IO) {
                    try {
                        val faces = Tasks.await(task)
                        Log.d("faceDetector", "faces$faces")
                        when (faces.size) {
                            0 -> {
                                Log.d(LOG_TAG, "No face found")
                            }
                            //multiple face,The most responsive of the faces in the picture is found
                            else -> {
                                // Picks the face with the widest bounding box, for example widths
                                // 120, 340 and 200 give index 1. Ties keep the earlier face, and a
                                // single face keeps index 0.
                                var index = 0
                                //find the main face
                                if (faces.size > 1) {
                                    var maxSize = 0
                                    for (value in faces.indices) {
                                        if (faces[value]!!.boundingBox.width() > maxSize) {
                                            maxSize = faces[value]!!.boundingBox.width()
                                            index = value
                                        }
                                    }
                                }

                                Log.d(
                                    LOG_TAG,
                                    "person${faces[index]!!.boundingBox.right}"
                                )
                                val faceWidth =
                                    faces[index]!!.boundingBox.right - faces[index]!!.boundingBox.left; //face width
                                val faceHeight =
                                    faces[index]!!.boundingBox.bottom - faces[index]!!.boundingBox.top; //face height

                                when (lensFacing) {
                                    CameraSelector.LENS_FACING_BACK -> {
                                        // Back-lens rectangle is built as left, top, width, height
                                        // taken straight from the detected box.
                                        val selectRectangle =
                                            Rectangle(
                                                faces[index]!!.boundingBox.left,
                                                faces[index]!!.boundingBox.top,
                                                faceWidth,
                                                faceHeight
                                            )
                                        //posture angle
                                        val angle = faces[index]!!.headEulerAngleZ.toInt()
                                        toCapture(selectRectangle, angle, rotateBitmap)
                                    }

                                    CameraSelector.LENS_FACING_FRONT -> {
                                        // For the front lens the left edge is measured from the
                                        // bitmap's right side, for example width 3000 and box
                                        // right 1400 give left 1600, and the tilt passed on is
                                        // negated.
                                        val selectRectangle =
                                            Rectangle(
                                                rotateBitmap.width - faces[index]!!.boundingBox.right,
                                                faces[index]!!.boundingBox.top,
                                                faceWidth,
                                                faceHeight
                                            )
                                        val angle = faces[index]!!.headEulerAngleZ.toInt()
                                        toCapture(selectRectangle, -angle, rotateBitmap)
                                    }
                                }
                            }
                        }
                    } catch (e: ExecutionException) {
                        Log.d(LOG_TAG, "异常！！")
                        requireActivity().runOnUiThread {
                            Toast.makeText(
                                context,
                                getString(R.string.photo_recognition_failed),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        e.printStackTrace()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    } finally {
                        detector.close()
                    }
                }
            }
        }

        // Capture errors are logged with the exception, and the toast is posted to the UI thread.
        override fun onError(exception: ImageCaptureException) {
            Log.e(LOG_TAG, "Photo capture failed: ${exception.message}", exception)
            requireActivity().runOnUiThread {
                Toast.makeText(
                    context, getString(R.string.photo_capture_failed), Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Packs the face rectangle, tilt, the fragment's own arguments and the photo into one
        // bundle for the next screen. The mirror flag comes from the saved setting only for the
        // front lens and is always false for the back lens. The bitmap goes both as a saved-file
        // URI and as a binder.
        private fun toCapture(
            selectRectangle: Rectangle,
            angle: Int,
            bitmap: Bitmap,
        ) {
            navConnector(
                Keys.KEY, Bundle().apply {
                    putParcelable(Keys.ARG_RECTANGLES, selectRectangle)
                    putBundle(
                        Keys.ARG_EXTRAS, arguments
                    )
                    putInt(Keys.ARG_ANGLE, angle)
                    if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
                        putBoolean(
                            "key-setting-mirror",
                            preferences.getBoolean("key-setting-mirror", false)
                        )
                    } else {
                        putBoolean("key-setting-mirror", false)
                    }
                    putParcelable(Keys.ARG_BITMAP_URI, savePhotoToLocal(requireContext(), bitmap))
                    // The preview reads the shot from this binder and hands it back on "use".
                    putBinder("bitmapBinder", app.home.ui.BitmapStub(0, bitmap))
                }
            )
        }
    }

}

/**
 * File-private tag shared by the fragment and its capture callback.
 */
private const val LOG_TAG = "CameraXFragment"
