package com.fenvaro.photos.id.common.ui.fragment.subs

/** Ties the background list to its page, whose pro state decides which items are enabled. */
class BackgroundItemCallback(val fragment: EditorBackgroundSubFragment.BackgroundColorSubFragment)
