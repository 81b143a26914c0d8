/*
 * Subclasses the base fragment with an empty onInitExtraViews, adding no views.
 */
package com.fenvaro.photos.id.fragment;

import v7.BaseAboutUsFragment;

public final class AboutUsFragmentV1CN extends BaseAboutUsFragment {
    @Override
    public final void onInitExtraViews() {
    }

}
