package com.fenvaro.photos.id;

import android.preference.PreferenceManager;

import app.application.AdApplication;
import net.fenvaro.android.xmlparser.application.AbstractApplication;

/** The application. */
public class IDPhotoApplication extends AbstractApplication implements AdApplication {

    /** Ads are on unless the user is VIP. */
    @Override
    public boolean isAdEnabled() {
        return !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isVipNow", false);
    }
}
