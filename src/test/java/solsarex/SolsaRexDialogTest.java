/*
 * Tests the cutout dialog fragment, hosted in a bare FragmentActivity. It covers the eraser tool
 * with undo and redo, the image and parameters passed to the save callback, the dialog closing
 * itself when it has no usable source, and an AI mask that keeps a central block and drops the
 * white border. open builds the fragment with a key_ai_state flag, sets the source bitmap and a
 * recording callback on its fields before show, and idles the main looper so the dialog is
 * created. Strokes are sent as down, move and up events along one horizontal line.
 */
package solsarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.fenvaro.aicutoutlib.view.MySolsaRexView;
import com.fenvaro.cutout.model.CutoutParameter;
import com.fenvaro.photos.id.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SolsaRexDialogTest {
    /**
     * Records the bitmap and parameter of the save callback. All the other callbacks do nothing.
     */
    static class Saved implements CutoutCallback {
        Bitmap bitmap;
        CutoutParameter parameter;
        @Override public void onCutoutSaved(Bitmap b, CutoutParameter p) { bitmap = b; parameter = p; }
        @Override public void onCutoutCancel() { }
        @Override public void onCutoutPreview(Bitmap b, CutoutParameter p) { }
        @Override public void onCutoutResult(Bitmap b, CutoutParameter p) { }
        @Override public void onCutoutReset() { }
        @Override public void onCutoutStart() { }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SolsaRexDialogFragment open(Bitmap source, Saved saved) {
        return open(source, saved, false);
    }

    /**
     * The source and callback are set on fields before show, so they are already in place when the
     * dialog is created during the idle.
     */
    private static SolsaRexDialogFragment open(Bitmap source, Saved saved, boolean ai) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SolsaRexDialogFragment dialog = new SolsaRexDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("key_ai_state", ai);
        dialog.setArguments(args);
        dialog.originalBitmap = source;
        dialog.cutoutCallback = saved;
        dialog.show(activity.getSupportFragmentManager(), "cutout");
        idle();
        return dialog;
    }

    /**
     * Sends three events at times 0, 10 and 20 ms, all at height y: down at fromX, move to the
     * midpoint, and up at toX.
     */
    private static void stroke(View view, float fromX, float toX, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void rubberStrokeIsCutOutOfTheSavedImageAndUndoBringsItBack() {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 120, 90));
        Saved saved = new Saved();
        SolsaRexDialogFragment dialog = open(photo, saved);
        View root = dialog.requireDialog().findViewById(R.id.cutout_root);
        root.findViewById(R.id.cutout_tool_rubber).performClick();
        MySolsaRexView view = dialog.mSolsaRexView;
        // Gives the view the same 200x200 bounds as the photo before any touch events are sent.
        view.layout(0, 0, 200, 200);

        // A stroke along row 100, from x=20 to x=180, passes through (100,100), which turns fully
        // transparent.
        stroke(view, 20, 180, 100);
        assertEquals(0, Color.alpha(view.getCutoutBitmap().getPixel(100, 100)));
        assertTrue(root.findViewById(R.id.cutout_last).isEnabled());
        // cutout_last restores full alpha at (100,100). cutout_next then brings the stroke back,
        // as the transparent pixel in the saved image shows.
        root.findViewById(R.id.cutout_last).performClick();
        assertEquals(255, Color.alpha(view.getCutoutBitmap().getPixel(100, 100)));
        root.findViewById(R.id.cutout_next).performClick();

        root.findViewById(R.id.cutout_ok).performClick();
        idle();
        assertNotNull(saved.bitmap);
        assertEquals(0, Color.alpha(saved.bitmap.getPixel(100, 100)));
        // Pixel (100,20) lies well off row 100, so it keeps full alpha.
        assertEquals(255, Color.alpha(saved.bitmap.getPixel(100, 20)));
        assertEquals(3, saved.parameter.operateMode);
        // After saving, the fragment is no longer added.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void withoutASourceTheDialogClosesItself() {
        // With a null source bitmap and no image path, the dialog removes itself during open.
        SolsaRexDialogFragment dialog = open(null, new Saved());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aFileThatIsGoneClosesTheDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SolsaRexDialogFragment dialog = new SolsaRexDialogFragment();
        Bundle args = new Bundle();
        // imagePath points at a file in the cache directory that is never created.
        args.putString("imagePath", new java.io.File(activity.getCacheDir(), "gone.jpg").getPath());
        dialog.setArguments(args);
        dialog.cutoutCallback = new Saved();
        dialog.showNow(activity.getSupportFragmentManager(), "cutout");
        // The test polls until the dialog is removed instead of asserting right after showNow.
        com.fenvaro.photos.id.AppStart.waitFor(() -> !dialog.isAdded(), "the dialog to close");
    }

    @Test
    public void aiMaskKeepsThePersonAndDropsTheBackdrop() throws InterruptedException {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        // An 80x120 skin-coloured block covers x 60–139 and y 40–159 on white. (100,100) lies
        // inside the block and (20,20) on the backdrop.
        for (int y = 40; y < 160; y++) for (int x = 60; x < 140; x++) photo.setPixel(x, y, Color.rgb(200, 120, 90));
        SolsaRexDialogFragment dialog = open(photo, new Saved(), true);
        // Waits until the dialog reports it can operate, and then requires that it has an AI mask.
        com.fenvaro.photos.id.AppStart.waitFor(dialog::getCanOperate, "the AI mask");
        idle();
        assertEquals(1, dialog.getHasAiMask());
        Bitmap cut = dialog.mSolsaRexView.getCutoutBitmap();
        // The block's centre stays opaque, while the white corner becomes transparent.
        assertEquals(255, Color.alpha(cut.getPixel(100, 100)));
        assertEquals(0, Color.alpha(cut.getPixel(20, 20)));
    }
}
