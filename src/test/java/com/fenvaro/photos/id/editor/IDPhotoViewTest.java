/*
 * Builds an IDPhotoView for a 60x80 size spec, gives it a portrait with an opaque grey block in a
 * transparent field, and lays the view out at 600x800. export lays out a photo built from the
 * view's IDPhoto at the spec's pixel size and draws background and then portrait into a bitmap, so
 * assertions read pixels in spec coordinates whatever the on-screen scale. The tests check that
 * setIdPhotoBackgroundColor fills the transparent areas, and that a vertical eraser drag in ERASER
 * mode lets the white background show through the portrait. They also check that an EraserLayer
 * round-tripped through toProto keeps its stroke path and drawn width.
 */
package com.fenvaro.photos.id.editor;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.fenvaro.photos.id.common.data.bean.BackgroundColor;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.widgets.IDPhoto;
import com.fenvaro.photos.id.common.widgets.IDPhotoView;
import com.fenvaro.photos.id.common.widgets.layers.EraserLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import control.ControlMode;
import eraser.EraserStroke;
import protos.EraserType;

/** The editor's photo view: background colour and eraser strokes reach the photo rendered at the size's pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IDPhotoViewTest {

    private IDPhotoView view() {
        SpecificIDPhoto spec = new SpecificIDPhoto("Test", 1);
        spec.pixelWidth = 60;
        spec.pixelHeight = 80;
        IDPhotoView view = new IDPhotoView(ApplicationProvider.getApplicationContext(), null);
        // The spec is set before the bitmap and the layout, so the photo knows its 60x80 size when
        // they arrive.
        view.setSpecificIdPhoto(spec);
        // Portrait: an opaque grey square in the middle of a transparent 60x80 cut-out.
        Bitmap portrait = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        new Canvas(portrait).drawColor(Color.TRANSPARENT);
        // The grey block covers x 20 to 39 and y 30 to 59: (30, 45) lies inside it and (2, 2) lies
        // in the transparent area.
        for (int x = 20; x < 40; x++) for (int y = 30; y < 60; y++) portrait.setPixel(x, y, Color.GRAY);
        view.getIdPhoto().setBitmap(portrait, null, 0, null, null);
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Laid out at 600x800, ten times the spec, so photoBounds gives on-screen coordinates for
        // the touch events.
        view.layout(0, 0, 600, 800);
        return view;
    }

    /** Renders the photo as the save step does: laid out at the size's pixel dimensions. */
    private static Bitmap export(IDPhoto photo) {
        int w = photo.specificPhoto.pixelWidth, h = photo.specificPhoto.pixelHeight;
        IDPhoto copy = new IDPhoto(photo);
        copy.layoutPhoto(new RectF(0, 0, w, h));
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Background first, then the portrait on top; the reverse order would cover the portrait
        // with the fill.
        copy.drawBackground(canvas);
        copy.draw(canvas, false);
        return out;
    }

    @Test
    public void chosenBackgroundColourFillsExportedBackground() {
        IDPhotoView view = view();
        BackgroundColor red = new BackgroundColor(false, 0);
        red.origin = Color.RED;
        view.setIdPhotoBackgroundColor(red);
        Bitmap first = export(view.getIdPhoto());
        // (2, 2) is outside the grey block, so it shows the background; (30, 45) is inside the
        // block and stays grey.
        assertEquals(Color.RED, first.getPixel(2, 2));
        assertEquals(Color.GRAY, first.getPixel(30, 45));

        BackgroundColor blue = new BackgroundColor(false, 0);
        blue.origin = Color.BLUE;
        view.setIdPhotoBackgroundColor(blue);
        // A second colour replaces the first in the next export.
        assertEquals(Color.BLUE, export(view.getIdPhoto()).getPixel(2, 2));
    }

    @Test
    public void eraserStrokeShowsBackgroundThroughPortrait() {
        IDPhotoView view = view();
        BackgroundColor white = new BackgroundColor(false, 0);
        white.origin = Color.WHITE;
        view.setIdPhotoBackgroundColor(white);
        view.setControlMode(ControlMode.ERASER);
        RectF b = view.photoBounds;
        // A vertical drag at the photo's horizontal centre, from 40% to 70% of its height. In the
        // 60x80 export that is x 30, y 32 to 56, which crosses the grey block and passes through
        // (30, 45).
        float x = b.left + b.width() / 2, y1 = b.top + b.height() * 0.4f, y2 = b.top + b.height() * 0.7f;
        long t = SystemClock.uptimeMillis();
        // Down, move and up with rising times form one stroke; the final 0 is the meta state.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y1, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y2, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y2, 0));
        assertEquals(Color.WHITE, export(view.getIdPhoto()).getPixel(30, 45));
    }

    @Test
    public void eraserStrokesKeepTheirPlaceAndWidthInTheSave() {
        EraserLayer layer = new EraserLayer(new RectF(0, 0, 500, 500));
        EraserStroke stroke = new EraserStroke(36f, EraserType.ERASE);
        stroke.path.moveTo(100, 100);
        stroke.path.lineTo(200, 200);
        layer.strokes.add(stroke);
        // Laid out at twice the size, as the save renders it; the save is then reopened at that size.
        layer.fitToViewport(new RectF(0, 0, 1000, 1000));
        EraserLayer reopened = new EraserLayer(layer.toProto());
        reopened.fitToViewport(new RectF(0, 0, 1000, 1000));
        // Identical path strings show that the reopened stroke sits at the same place after the
        // same fit.
        assertEquals(layer.strokes.get(0).path.toString(), reopened.strokes.get(0).path.toString());
        // A 36 px stroke drawn at twice the size must show as 72 px, whatever the split between
        // stored width and display scale.
        assertEquals(72f, reopened.strokes.get(0).width * reopened.getDisplayScale(), 0.01f);
    }
}
