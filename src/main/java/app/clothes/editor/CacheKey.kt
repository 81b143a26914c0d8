package app.clothes.editor

import androidx.fragment.app.Fragment

/** Ties a clothes list's adapter to its page: [fragment] owns it, [view] is the page's root view. */
class CacheKey(@JvmField val fragment: Fragment, @JvmField val kind: Int, @JvmField val view: Any)
