package com.fenvaro.photos.id.fragment

import androidx.fragment.app.Fragment

/**
 * ChangeBackgroundFragment's pattern panel (BackGroundStyleVH.PATTERN_MODE). Its content is not in the
 * project, and nothing sets that mode, so the panel is never opened.
 */
class PatternFragment : Fragment()
