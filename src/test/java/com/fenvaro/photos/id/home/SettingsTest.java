/*
 * Checks that choices made on the settings screen, opened from the drawer, are written to
 * StorageSettings and survive recreating the activity. Helpers find the nav controller, open
 * settings and assert the destination, pick an item from a row's list dialog, and read a
 * TextView's text. Every click is followed by idling the main looper so dialogs and navigation
 * settle before the next step reads the screen.
 */
package com.fenvaro.photos.id.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import app.idphoto.StorageSettings;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private HomeActivity activity;

    private NavController nav() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    /**
     * Fails at once if the drawer click did not land on the settings destination, so later steps
     * never run on the wrong screen.
     */
    private void openSettingsFromDrawer() {
        activity.findViewById(R.id.navigation_setting).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.id_library_setting_main, nav().getCurrentDestination().getId());
    }

    /**
     * Clicks a settings row, which opens a list dialog. It takes the latest dialog as an AppCompat
     * AlertDialog and clicks the list item at index. That index is passed as both position and id,
     * and no item view is given.
     */
    private void pick(int rowId, int index) {
        activity.findViewById(rowId).performClick();
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog dialog =
                (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, index, index);
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void drawerSettingsAreStoredAndReadBack() {
        AppStart.returningUser();
        ActivityController<HomeActivity> controller = AppStart.launch(HomeActivity.class);
        activity = controller.get();
        openSettingsFromDrawer();
        // These are the defaults before any change: version text 1.0 and a resolution of 300.
        assertEquals("1.0", text(R.id.id_library_setting_version_code));
        assertEquals("300", text(R.id.id_library_setting_resolution_title));
        // Index 3 of the resolution list gives 600 dpi, index 1 of the format list gives PNG, and
        // index 1 of the language list gives "es". The checks after recreation confirm each of
        // these.
        pick(R.id.id_library_setting_resolution, 3);
        pick(R.id.id_library_setting_format, 1);
        pick(R.id.id_library_setting_language, 1);
        ((SwitchCompat) activity.findViewById(R.id.id_library_setting_mirror_switch)).setChecked(false);
        // Recreating destroys and rebuilds the activity, so the checks below read the stored
        // values and the restored destination rather than the old views.
        activity = controller.recreate().get();
        ShadowLooper.idleMainLooper();

        assertEquals(600, StorageSettings.getInstance().getDpi());
        assertEquals(Bitmap.CompressFormat.PNG, StorageSettings.getInstance().getCompressFormat());
        assertEquals(R.id.id_library_setting_main, nav().getCurrentDestination().getId());
        assertEquals("600", text(R.id.id_library_setting_resolution_title));
        assertEquals("PNG", text(R.id.id_library_setting_format_title));
        assertEquals("es", StorageSettings.getInstance().getLanguageCode());
        assertEquals("Español", text(R.id.id_library_setting_language_text));
        assertFalse(((SwitchCompat) activity.findViewById(R.id.id_library_setting_mirror_switch)).isChecked());
    }
}
