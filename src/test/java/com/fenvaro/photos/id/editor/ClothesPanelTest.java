/*
 * Drives the app from HomeActivity into IDPhotoEditorFragment's clothes panel and checks two
 * locking rules for a user without a paid state. Clicking a pro cloth leaves
 * IDPhotoView.clothElement null while a free one sets it, and the auto-clothes toggle stays off
 * and shows an add-on offer. openClothesPanel seeds the media store, launches the home screen,
 * clicks the make tool, picks a photo and waits until the navigation host's primary fragment is
 * the editor. shown and menList dig through fragment managers to find the current screen and the
 * men's list, and both may return null before those views exist. freshProcess resets process
 * singletons before each test so state from an earlier test does not carry over.
 */
package com.fenvaro.photos.id.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.ShadowGlRenderThread;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.widgets.IDPhotoView;
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGlRenderThread.class, instrumentedPackages = "app.gl")
public class ClothesPanelTest {
    @org.junit.Before
    public void freshProcess() {
        AppStart.resetProcessSingletons();
    }

    /** Home tool 3 → picked photo → editor on its clothes panel; a pro cloth stays locked, a free one goes on the photo. */
    @Test
    public void freeClothGoesOnThePhotoProClothStaysLocked() throws Exception {
        IDPhotoEditorFragment editor = openClothesPanel();
        IDPhotoView view = editor.requireView().findViewById(R.id.id_photo_view);
        // menList is null until the page fragment has a view, so the condition checks for null
        // before it touches the adapter.
        AppStart.waitFor(() -> menList(editor) != null && menList(editor).getAdapter().getItemCount() >= 3, "the men's clothes");
        RecyclerView men = menList(editor);
        // Exactly three men's items: positions 0 and 2 are clicked below.
        assertEquals(3, men.getAdapter().getItemCount());

        // Grey suit is pro-only: an unpaid user's click puts nothing on the photo.
        men.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Idles the main looper, sleeps 300 ms so work on other threads can post back, then idles
        // again. A late cloth assignment would then show before assertNull; without the second
        // pass the check could pass before any result arrived.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(view.clothElement);

        men.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppStart.waitFor(() -> view.clothElement != null, "a cloth on the photo");
        // A fixed pixel colour checks the content of the cloth bitmap, not only that some cloth
        // was set.
        assertEquals(Color.rgb(20, 40, 110), view.clothElement.getClothBitmap().getPixel(1, 1));
    }

    /** Auto-clothes is locked without the add-on: the switch stays off and the install offer opens instead. */
    @Test
    public void lockedAutoClothSwitchOffersTheAddon() throws Exception {
        IDPhotoEditorFragment editor = openClothesPanel();
        android.view.View toggle = editor.requireView().findViewById(R.id.toggleButton);
        toggle.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(toggle.isSelected());
        // Both the toggle's selected state and the view model's auto-cloth flag must stay false,
        // so the UI and the state agree.
        assertFalse(editor.getAddonViewModel().getAutoClothEnabled().getValue());
        android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // The offer is identified by its message text matching the string resource.
        assertEquals(editor.getString(R.string.str_v554_more_clothes_desc), ((android.widget.TextView) offer.findViewById(android.R.id.message)).getText().toString());

        // Taking the offer starts the add-on install; the install fails here, so the add-on state
        // goes back to idle and the offer may be taken again.
        ((androidx.appcompat.app.AlertDialog) offer).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The idle state is compared against its single INSTANCE.
        assertEquals(app.idphoto.addon.AddonIdleState.INSTANCE, editor.getAddonViewModel().getAddonState().getValue());
    }

    private static IDPhotoEditorFragment openClothesPanel() throws Exception {
        AppStart.photosInMediaStore(app.picker.PickerTest.Media.class, true);
        HomeActivity home = AppStart.launch(HomeActivity.class).get();

        home.findViewById(R.id.make).performClick();
        AppStart.pickPhoto(home, false);
        AppStart.waitFor(() -> shown(home) instanceof IDPhotoEditorFragment, "the editor");
        return (IDPhotoEditorFragment) shown(home);
    }

    private static Fragment shown(HomeActivity home) {
        // The navigation host's child fragment manager reports the visible destination as its
        // primary navigation fragment.
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static RecyclerView menList(IDPhotoEditorFragment editor) {
        // The page fragment tagged f0 holds the men's list.
        Fragment page = editor.getChildFragmentManager().findFragmentByTag("f0");
        // Returns null while the page or its view is missing, so waitFor keeps polling instead of
        // throwing.
        return page == null || page.getView() == null ? null : page.requireView().findViewById(R.id.listEditorRecyclerView);
    }
}
