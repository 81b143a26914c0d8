package databinding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvaro.photos.id.common.widgets.IDPhotoView

/** View binding for layout/fragment_specific.xml, built by SpecificFragment.onCreateView after it finds each view. */
class FragmentSpecificBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val bannerContainer: FrameLayout,
    @JvmField val separatorView: View,
    @JvmField val tintImage: AppCompatImageView,
    @JvmField val dpiButton: AppCompatImageView,
    @JvmField val pixelText: AppCompatTextView,
    @JvmField val dpiText: AppCompatTextView,
    @JvmField val sizeText: AppCompatTextView,
    @JvmField val overlayView: View,
    @JvmField val iconImage: AppCompatImageView,
    @JvmField val cameraLayout: ConstraintLayout,
    @JvmField val galleryLayout: ConstraintLayout,
    @JvmField val photoView: IDPhotoView,
    @JvmField val titleText: AppCompatTextView,
    @JvmField val toolbar: Toolbar
)
