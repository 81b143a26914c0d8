package com.fenvaro.photos.id.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.widget.GridView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.test.core.app.ApplicationProvider;
import app.picker.ImagePickerActivity;
import app.picker.PickerTest;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.widgets.IDPhotoView;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import androidx.appcompat.app.AlertDialog;
import com.fenvaro.photos.id.ShadowGlRenderThread;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGlRenderThread.class, instrumentedPackages = "app.gl")
public class IDPhotoEditorTest {
    /** Home tool 4 → picked photo → editor (adjust panel); a colour from the background panel shows on the photo and in the saved file. */
    @Test
    public void backgroundPanelColourShowsOnThePhoto() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        Bitmap photo = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        for (int y = 15; y < 60; y++) for (int x = 10; x < 30; x++) photo.setPixel(x, y, Color.rgb(200, 120, 90));
        File file = new File(app.getCacheDir(), "1.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int id = 1; id <= 2; id++) {
            shadowOf(app.getContentResolver()).registerInputStreamSupplier(Uri.parse("content://media/external/images/media/" + id), () -> {
                try {
                    return new FileInputStream(file);
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
            });
        }
        ReflectionHelpers.setStaticField(app.util.ListUtils.class, "lastUse", 0L);
        Robolectric.setupContentProvider(PickerTest.Media.class, "media");
        shadowOf((android.app.Application) app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x30002;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        HomeActivity home = AppStart.launch(HomeActivity.class).get();

        home.findViewById(R.id.change_background).performClick();
        Intent request = shadowOf(home).getNextStartedActivity();
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, request).setup().get();
        GridView grid = picker.findViewById(R.id.picker_grid);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        shadowOf(home).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        IDPhotoEditorFragment editor = null;
        for (int i = 0; i < 100 && editor == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Object shown = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
            if (shown instanceof IDPhotoEditorFragment) editor = (IDPhotoEditorFragment) shown;
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        org.junit.Assert.assertNotNull(String.valueOf(androidx.navigation.Navigation.findNavController(home, R.id.nav_host_fragment).getCurrentDestination()), editor);
        ((BottomNavigationView) editor.requireView().findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.editBackgroundFragment);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView colours = editor.requireView().findViewById(R.id.background_list_view);
        colours.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        IDPhotoView view = editor.requireView().findViewById(R.id.id_photo_view);
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        RectF bounds = view.getIdPhoto().viewBounds;
        assertEquals(0xFFD9001B, shown.getPixel((int) bounds.left + 2, (int) bounds.top + 2));

        editor.requireView().findViewById(R.id.next).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Object saved = null;
        for (int i = 0; i < 200 && !(saved instanceof SavedFragment); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            saved = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        }
        String path = ((SavedFragment) saved).requireArguments().getString("imagePath");
        assertEquals(0xFFD9001B, android.graphics.BitmapFactory.decodeFile(path).getPixel(1, 1));
    }
}
