/*
 * Walks the My ID photos screen with one seeded row. The screen opens from home and lists the row.
 * It survives a round trip to the size list and back, with a new view. It ignores select-all until
 * selection mode is on, then selects and deletes the row. The screen and rows helpers read
 * whichever view is current, so each wait resolves it again instead of holding an old one.
 */
package app.home.ui;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.idphoto.database.DatabaseProvider;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;
import factory.IDPhotoItemFactory;
import idphoto.database.schema.ItemSink;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyIDPhotosScreenTest {
    /**
     * Returns null unless the primary navigation fragment is My ID photos. Other destinations also
     * give null, which the wait for the size list relies on.
     */
    private static View screen(HomeActivity home) {
        androidx.fragment.app.Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        return f instanceof PhotoSelectionFragment ? f.getView() : null;
    }

    private static int rows(View screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Gives zero until the list's adapter is set, so waits on rows > 0 also cover the adapter
        // arriving.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void savedPhotoIsListedSelectedAndDeleted() throws Exception {
        HomeActivity home = AppStart.launch(HomeActivity.class).get();
        ItemSink sink = DatabaseProvider.<IDPhotoDatabase>getInstance(home).get(IDPhotoDatabaseInitializer.class).itemSink();
        SpecificIDPhoto spec = new SpecificIDPhoto("custom_3", 0);
        spec.title = "Passport";
        // The row is inserted with a null path, and get() waits so the row is stored before home
        // navigates.
        Executors.newSingleThreadExecutor().submit(() -> sink.insertItem(IDPhotoItemFactory.create(
                Uri.parse("content://media/external/images/media/3"), "IDPhoto_3.jpg", null, spec, null))).get();

        home.findViewById(R.id.create_from_camera_tv).performClick();
        AppStart.waitFor(() -> screen(home) != null && rows(screen(home)) > 0, "My ID photos' list");
        assertEquals(R.id.gridFragment,
                Navigation.findNavController(home, R.id.nav_host_fragment).getCurrentDestination().getId());
        assertEquals(1, rows(screen(home)));
        // Out to the size list through the add button and back: the new view lists, selects and deletes.
        screen(home).findViewById(R.id.add_photo_btn).performClick();
        AppStart.waitFor(() -> screen(home) == null, "the size list");
        // Going back from the size list brings a new My ID photos view, which has to load its list
        // again.
        home.getOnBackPressedDispatcher().onBackPressed();
        AppStart.waitFor(() -> screen(home) != null && rows(screen(home)) > 0, "My ID photos' list again");
        // Later steps hold on to this view, and the delete wait reads rows from it.
        View screen = screen(home);

        // select-all outside selection mode selects nothing
        screen.findViewById(R.id.select_all_icon).performClick();
        // The hidden delete button shows that nothing was selected.
        assertEquals(View.GONE, screen.findViewById(R.id.delete_photo_btn).getVisibility());

        ((androidx.appcompat.widget.Toolbar) screen.findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.action_picker, 0);
        screen.findViewById(R.id.select_all_icon).performClick();
        // With the one seeded row, select-all gives a count of 1.
        assertEquals("1 selected", ((TextView) screen.findViewById(R.id.selected_count)).getText().toString());

        screen.findViewById(R.id.delete_photo_btn).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirm, the list empties and then the empty state shows.
        AppStart.waitFor(() -> rows(screen) == 0, "the deleted row to leave the list");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_state_layout).getVisibility());
    }
}
