/*
 * Inflates the photo editor layout and keeps each of its views as a field, found once when the
 * binding is built. The constructor is private, so inflate is the only entry point. A view id
 * missing from the layout makes construction throw, because findViewById's null is assigned to a
 * non-null Kotlin field.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentContainerView
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.widgets.IDPhotoView
import com.google.android.material.bottomnavigation.BottomNavigationView

/** View binding for layout/fragment_id_photo_editor.xml (what the view binding compiler would generate). */
class EditorBinding private constructor(val root: View) {
    @JvmField val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    @JvmField val idPhotoTitleView: View = root.findViewById(R.id.id_photo_title_view)
    @JvmField val next: View = root.findViewById(R.id.next)
    @JvmField val frame: FrameLayout = root.findViewById(R.id.frame)
    @JvmField val idPhotoView: IDPhotoView = root.findViewById(R.id.id_photo_view)
    @JvmField val touchArea: View = root.findViewById(R.id.touch_area)
    @JvmField val clothActionButton: View = root.findViewById(R.id.cloth_action_button)
    @JvmField val tips: View = root.findViewById(R.id.tips)
    @JvmField val idPhotoLayoutContainer: FragmentContainerView = root.findViewById(R.id.id_photo_layout_container)
    @JvmField val panelContainer: FrameLayout = root.findViewById(R.id.panel_container)
    @JvmField val eraserContainer: FrameLayout = root.findViewById(R.id.eraser_container)
    @JvmField val bottomNav: BottomNavigationView = root.findViewById(R.id.bottom_nav)

    companion object {
        // With attachToParent true, LayoutInflater returns the parent rather than the inflated
        // layout. root is then the parent, and the lookups search it.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            EditorBinding(inflater.inflate(R.layout.fragment_id_photo_editor, parent, attachToParent))
    }
}
