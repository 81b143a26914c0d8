package app.clothes.editor;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;
import androidx.navigation.fragment.NavHostFragment;

import app.home.ui.BitmapStub;
import com.fenvaro.photos.id.fragment.SavedFragment;
import com.fenvaro.photos.id.fragment.SpecificFragment;

/**
 * A listener whose kind picks the action. Kind 20 (dialog button): the annotation screen's
 * leave-screen prompt was confirmed, so the screen goes back. Kind 21 (click): the saved screen's
 * print tips were closed, so they are not shown on the next entry. Kind 22 (fragment result): the
 * camera returned a photo to segment to the spec screen.
 */
public final class ClickListener implements DialogInterface.OnClickListener, View.OnClickListener, FragmentResultListener {
    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 20) {
            Fragment fragment = (Fragment) target;
            dialog.dismiss();
            NavHostFragment.findNavController(fragment).navigateUp();
        }
    }

    @Override
    public void onClick(View v) {
        if (kind == 21) {
            SavedFragment fragment = (SavedFragment) target;
            ((SharedPreferences) fragment.getSharedPrefs()).edit().putBoolean("pref_first_entry_save_view", false).apply();
            fragment.setFirstEntry(false);
        }
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        if (kind == 22 && bundle.getBoolean("segmentPhoto")) {
            IBinder binder = bundle.getBinder("bitmapBinder");
            if (binder instanceof BitmapStub) {
                Bitmap bitmap = ((BitmapStub) binder).getBitmap();
                if (bitmap != null) {
                    ((SpecificFragment) target).processBitmap(bitmap);
                }
            }
        }
    }
}
