/*
 * Inflates the camera layout and looks up each of its views once, keeping them as fields so the
 * camera screen need not search the tree again. The constructor is private, so only inflate builds
 * a binding, and every lookup runs in it. A missing id makes findViewById return null, and
 * assigning that to a non-null Kotlin field throws at once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.view.PreviewView
import androidx.camera.view.ScreenFlashView
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.ui.widget.CameraFaceView

/** View binding for layout/camera_x.xml (what the view binding compiler would generate). */
class CameraXBinding private constructor(val root: View) {
    @JvmField val previewView: PreviewView = root.findViewById(R.id.previewView)
    @JvmField val screenFlashView: ScreenFlashView = root.findViewById(R.id.screen_flash_view)
    @JvmField val faceDetector: CameraFaceView = root.findViewById(R.id.face_detector)
    @JvmField val cameraTopBar: View = root.findViewById(R.id.camera_top_bar)
    @JvmField val ivGoBack: View = root.findViewById(R.id.iv_go_back)
    @JvmField val ivCameraDelay: View = root.findViewById(R.id.iv_camera_delay)
    @JvmField val ivCameraFlash: View = root.findViewById(R.id.iv_camera_flash)
    @JvmField val cameraSelectedSpecific: TextView = root.findViewById(R.id.camera_selected_specific)
    @JvmField val cameraCountdownTxt: AppCompatTextView = root.findViewById(R.id.camera_countdown_txt)
    @JvmField val cammeraGridLines: View = root.findViewById(R.id.cammera_grid_lines)
    @JvmField val llAlbum: View = root.findViewById(R.id.ll_album)
    @JvmField val ivTakePhoto: View = root.findViewById(R.id.iv_take_photo)
    @JvmField val cameraSwitchBtn: View = root.findViewById(R.id.camera_switch_btn)

    companion object {
        // With attachToParent true, LayoutInflater returns the parent rather than the inflated
        // layout. root is then the parent, and the lookups search it.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            CameraXBinding(inflater.inflate(R.layout.camera_x, parent, attachToParent))
    }
}
