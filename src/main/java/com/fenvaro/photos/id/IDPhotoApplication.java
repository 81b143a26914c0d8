package com.fenvaro.photos.id;

import android.preference.PreferenceManager;

import app.ads.revenue.AdRevenueStore;
import app.application.AdApplication;
import app.idphoto.di.ApplicationComponent;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import net.fenvaro.android.xmlparser.application.AbstractApplication;

/** The application: it holds the app-wide component that the screens' components hang from. */
public class IDPhotoApplication extends AbstractApplication implements AdApplication, GeneratedComponentManager<Object> {
    private ApplicationComponent component;

    @Override
    public synchronized Object generatedComponent() {
        if (component == null) {
            component = new ApplicationComponent(new ApplicationContextModule(this));
        }
        return component;
    }

    /** Ad revenue reporting reads its preferences from this context. */
    @Override
    public void onCreate() {
        super.onCreate();
        AdRevenueStore.appContext = this;
    }

    /** Ads are on unless the user is VIP. */
    @Override
    public boolean isAdEnabled() {
        return !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isVipNow", false);
    }
}
