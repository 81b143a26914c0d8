package app.clothes.editor

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/** The view model owner of a clothes list page: the editor that holds the pager (kind 0: background, 1: clothes). */
class ViewModelOwnerProducer(private val fragment: Fragment, private val kind: Int) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment.requireParentFragment()
}
