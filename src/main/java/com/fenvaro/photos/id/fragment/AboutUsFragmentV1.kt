/*
 * Subclasses AboutUsFragment without adding or overriding anything, so it behaves exactly like its
 * parent.
 */
package com.fenvaro.photos.id.fragment

import app.ui.AboutUsFragment

class AboutUsFragmentV1: AboutUsFragment() {
}
