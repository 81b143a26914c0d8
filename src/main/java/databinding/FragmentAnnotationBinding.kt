package databinding

import android.view.View

/**
 * View binding of the annotation screen's layout (fragment_annotation): a the root, b the clear
 * button, c the IDPhotoAnnotationView, d the edit field, e the toolbar, f the text-size button,
 * g the banner ad layout. AnnotationFragment fills it from the inflated views.
 */
class FragmentAnnotationBinding(@JvmField val layoutKind: Int) {
    @JvmField var a: View? = null
    @JvmField var b: View? = null
    @JvmField var c: View? = null
    @JvmField var d: View? = null
    @JvmField var e: View? = null
    @JvmField var f: View? = null
    @JvmField var g: View? = null
}
