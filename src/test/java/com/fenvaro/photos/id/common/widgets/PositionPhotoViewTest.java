/*
 * A Robolectric test checks that PositionPhotoView sizes its edit frame to a size's aspect ratio
 * and moves the bitmap by exactly the dragged distance. It also checks that applyPosition restores
 * the x translation from before the drag.
 */
package com.fenvaro.photos.id.common.widgets;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PositionPhotoViewTest {
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void dragMovesPortraitByDraggedAmountInFrameOfSizeAspect() {
        PositionPhotoView view = new PositionPhotoView(ApplicationProvider.getApplicationContext(), null);
        // 300 by 400 pixels gives an edit frame ratio of 300 / 400 = 0.75, which the layout must
        // keep inside the 1000 by 1000 view.
        SpecificIDPhoto size = new SpecificIDPhoto("p", 4);
        size.pixelWidth = 300;
        size.pixelHeight = 400;
        view.setSpecific(size);
        view.setBitmap(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888));
        view.layout(0, 0, 1000, 1000);
        assertEquals(0.75f, view.getEditRectF().width() / view.getEditRectF().height(), 1e-3f);
        float[] before = view.getMatrixArray();
        // The pointer goes down at (500, 500) and ends at (530, 460), including the up event's own
        // position, so the drag totals +30 in x and -40 in y.
        touch(view, MotionEvent.ACTION_DOWN, 500, 500);
        touch(view, MotionEvent.ACTION_MOVE, 520, 470);
        touch(view, MotionEvent.ACTION_UP, 530, 460);
        float[] after = view.getMatrixArray();
        assertEquals(30f, after[2] - before[2], 1e-3f);
        assertEquals(-40f, after[5] - before[5], 1e-3f);
        // After applyPosition the x translation is expected to be back at its value from before
        // the drag.
        view.applyPosition();
        assertEquals(before[2], view.getMatrixArray()[2], 1e-3f);
    }
}
