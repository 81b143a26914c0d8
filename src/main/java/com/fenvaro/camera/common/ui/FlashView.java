/*
 * Acts as a front flash: show() fades a view from transparent to opaque over 100 ms, switches the
 * system brightness mode to manual when it was automatic, and overrides the window brightness to
 * full; hide() fades it back, writes the saved mode back and drops the override. Both paths need
 * the write-settings permission, and show() must run before hide() so originalBrightMode holds the
 * mode read then. One listener receives both animations.
 */
package com.fenvaro.camera.common.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import androidx.fragment.app.FragmentActivity;

import animation.FlashAnimationListener;

import settings.WriteSettingsHelper;

/**
 * Full-screen view faded in as a front flash while the window is forced to maximum brightness;
 * hide() restores the saved brightness mode and clears the window brightness override.
 */
public class FlashView extends View {
    /**
     * Shared by the fade-in and fade-out animations, so it receives the callbacks of both.
     */
    public final FlashAnimationListener animationListener;
    /**
     * Brightness mode read by the last show(); stays 0 until then, and keeps its old value if the
     * setting is missing.
     */
    public int originalBrightMode;

    public FlashView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.animationListener = new FlashAnimationListener(this, 0);
    }

    private void setManualBrightMode(Activity activity) {
        ContentResolver contentResolver = activity.getContentResolver();
        try {
            // Throws SettingNotFoundException when the setting does not exist; the catch then
            // leaves both the saved mode and the system setting as they were.
            int brightMode = Settings.System.getInt(contentResolver, "screen_brightness_mode");
            this.originalBrightMode = brightMode;
            // Mode 1 (automatic) is switched to 0 (manual); a manual mode is left alone, and
            // hide() writes the saved value back either way.
            if (brightMode == 1) {
                Settings.System.putInt(contentResolver, "screen_brightness_mode", 0);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void setOriginBrightMode(Activity activity) {
        Settings.System.putInt(activity.getContentResolver(), "screen_brightness_mode", this.originalBrightMode);
    }

    public final boolean show(FragmentActivity activity) {
        // Without the write-settings permission the system would refuse the settings writes, so a
        // permission request is made and false tells the caller no flash was shown.
        if (!Settings.System.canWrite(activity.getApplicationContext())) {
            WriteSettingsHelper.requestPermission(activity);
            return false;
        }
        setManualBrightMode(activity);
        setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(100L);
        alphaAnimation.setAnimationListener(this.animationListener);
        startAnimation(alphaAnimation);
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // full screen brightness while the flash is shown
        attributes.screenBrightness = 255 / 255.0f;
        window.setAttributes(attributes);
        return true;
    }

    public final void hide(FragmentActivity activity) {
        if (Settings.System.canWrite(activity.getApplicationContext()) && getVisibility() == VISIBLE) {
            setVisibility(GONE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setDuration(100L);
            alphaAnimation.setAnimationListener(this.animationListener);
            startAnimation(alphaAnimation);
            setOriginBrightMode(activity);
            float brightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.screenBrightness = brightness;
            window.setAttributes(attributes);
        }
    }
}
