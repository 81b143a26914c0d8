/*
 * Runs a first launch through AppStart without the returning-user flag until HomeActivity shows.
 * It prints the content view tree, one line per view, indented by depth. When the system property
 * screenshot names a file, it draws the decor view onto a white bitmap and saves it as a PNG.
 */
package com.fenvaro.photos.id;

import android.app.Activity;
import com.fenvaro.photos.id.activity.HomeActivity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Not a *Test: run by {@link ShowScreen#main} ("mvn -Pshow process-test-classes"). Starts the app from
 * its launcher, lets its code go on to the home screen, prints the view tree with its texts, and saves
 * a PNG of the window (native graphics).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class ScreenDump {
    @Test
    public void dump() throws Exception {
        // Try-with-resources closes the controller when the block ends, even if printing or saving
        // throws.
        try (ActivityController<HomeActivity> c = AppStart.firstLaunch(HomeActivity.class)) {
            Activity activity = c.get();
            // Runs pending main-looper work so layout has run and the sizes printed below are
            // real.
            ShadowLooper.idleMainLooper();
            View root = activity.getWindow().getDecorView();
            System.out.println("=== " + activity.getClass().getName() + " (" + activity.getTitle() + "), window "
                    + root.getWidth() + "x" + root.getHeight() + " px ===");
            print(activity.findViewById(android.R.id.content), 0);

            String png = System.getProperty("screenshot");
            // Bitmap.createBitmap throws on a zero width or height, so an unlaid window skips the
            // screenshot.
            if (png != null && root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                // Fills the bitmap first so transparent areas of the window come out white in the
                // PNG.
                canvas.drawColor(Color.WHITE);
                root.draw(canvas);
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screenshot: " + png);
            }
        }
    }

    /**
     * Walks the tree depth-first, printing each parent before its children, with two spaces of
     * indent per level.
     */
    private static void print(View v, int depth) {
        StringBuilder sb = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids made at runtime have no resource entry, so getResourceEntryName throws
                // NotFoundException and the hex id is printed instead.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        // Bounds are in pixels relative to the parent; a view at left 16 and top 32, 100 by 48 px,
        // prints "[16,32 100x48]".
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
          .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        // Marks both INVISIBLE and GONE views.
        if (v.getVisibility() != View.VISIBLE) sb.append(" (hidden)");
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1);
        }
    }
}
