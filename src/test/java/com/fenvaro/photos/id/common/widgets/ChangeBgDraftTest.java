/*
 * Robolectric tests cover change-background drafts and drawing. A draft file is written field by
 * field in protobuf wire form and read back through IDPhotoChangeBgView.setPhotoItem. The decode
 * listener reports the parsed message, and the view's ChangeBgIDPhoto then holds each saved value.
 * Two further tests work on a ChangeBgIDPhoto directly. One checks that laying out a copy leaves
 * the original's text matrix untouched. The other checks the draw order of portrait, neck overlay
 * and cloth.
 */
package com.fenvaro.photos.id.common.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$BackgroundColorPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$BitmapPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$ChangeBgSavePb;
import com.fenvaro.photos.id.common.widgets.elements.ClothElement;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import photo.AutoClothesChanger;

/** A saved change-background draft reopens with its portrait, background, border and caption. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangeBgDraftTest {
    /**
     * Fields are written one by one under ChangeBgSavePb's field numbers, so the file parses as
     * that message without a builder for it; the result entry carries a 40 by 64 size and no
     * pixels.
     */
    private static File draft(Context context) throws Exception {
        Bitmap portrait = Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888);
        portrait.eraseColor(Color.RED);
        // The buffer is sized to the bitmap's byte count, 40*50*4 = 8000 bytes for ARGB_8888, so
        // the copy fills it exactly.
        ByteBuffer pixels = ByteBuffer.allocate(portrait.getByteCount());
        portrait.copyPixelsToBuffer(pixels);
        File file = new File(context.getFilesDir(), "change_bg.pb");
        try (FileOutputStream out = new FileOutputStream(file)) {
            CodedOutputStream coded = CodedOutputStream.newInstance(out);
            coded.writeMessage(IDPhotosPb$ChangeBgSavePb.BITMAP_FIELD_NUMBER, IDPhotosPb$BitmapPb.newBuilder()
                    .setWidth(40).setHeight(50).setPixels(ByteString.copyFrom(pixels.array())).build());
            coded.writeInt32(IDPhotosPb$ChangeBgSavePb.BORDERCOLOR_FIELD_NUMBER, Color.BLUE);
            coded.writeInt32(IDPhotosPb$ChangeBgSavePb.BORDERSIZE_FIELD_NUMBER, 6);
            coded.writeBool(IDPhotosPb$ChangeBgSavePb.CONTAINANNOTATION_FIELD_NUMBER, true);
            coded.writeString(IDPhotosPb$ChangeBgSavePb.ANNOTATIONTEXT_FIELD_NUMBER, "Jane Doe");
            coded.writeMessage(IDPhotosPb$ChangeBgSavePb.BACKGROUNDCOLOR_FIELD_NUMBER,
                    IDPhotosPb$BackgroundColorPb.newBuilder().setColor(0xFF336699).build());
            coded.writeMessage(IDPhotosPb$ChangeBgSavePb.RESULT_FIELD_NUMBER,
                    IDPhotosPb$BitmapPb.newBuilder().setWidth(40).setHeight(64).build());
            // CodedOutputStream buffers its writes, so without this flush closing the
            // FileOutputStream could leave the file short.
            coded.flush();
        }
        return file;
    }

    @Test
    public void draftReopensWithItsBackgroundBorderAndCaption() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        IDPhotoChangeBgView view = new IDPhotoChangeBgView(context, null);
        List<Object> decoded = new ArrayList<>();
        // Every decoded message is collected, so the test can wait for decoding and count how many
        // messages arrived.
        view.setDecodePbFileListener(decoded::add);
        IDPhotoItem item = new IDPhotoItem();
        item.protoBufferFilePath = draft(context).getPath();
        item.protoBufferSaveType = 1;

        view.setPhotoItem(item);
        // Decoding runs asynchronously, so the checks wait for the listener to receive a message
        // first.
        com.fenvaro.photos.id.AppStart.waitFor(() -> !decoded.isEmpty(), "the draft to decode");

        assertEquals(1, decoded.size());
        assertTrue(decoded.get(0) instanceof IDPhotosPb$ChangeBgSavePb);
        ChangeBgIDPhoto photo = view.getIDPhoto();
        assertEquals(40, photo.portrait.getWidth());
        assertEquals(Color.RED, photo.portrait.getPixel(3, 3));
        // The background's color is read through its origin field, while the saved border color
        // and size appear as fillColor and borderWidth.
        assertEquals(0xFF336699, photo.backgroundColor.origin);
        assertEquals(Color.BLUE, photo.fillColor);
        assertEquals(6, photo.borderWidth);
        assertTrue(photo.hasText);
        assertEquals("Jane Doe", photo.text);
        // resultHeight comes from the result entry's height of 64, not from the portrait's 50.
        assertEquals(64, photo.resultHeight);
    }

    /** The save lays out its own copy at the saved size; the caption on the screen stays where it is. */
    @Test
    public void layingOutTheSaveCopyLeavesTheShownTextInPlace() {
        ChangeBgIDPhoto photo = new ChangeBgIDPhoto(ApplicationProvider.getApplicationContext());
        photo.portrait = Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888);
        photo.sourceBounds.set(0, 0, 40, 50);
        TextElement text = new TextElement("Jane Doe");
        // The text element gets drawables for both handles before it is laid out.
        text.leftHandle = text.rightHandle = new android.graphics.drawable.ColorDrawable(Color.WHITE);
        photo.textElements.add(text);
        // The on-screen layout at 400 by 500 fixes the text matrix that the copy's layout must
        // leave alone.
        photo.layout(0, 0, 400, 500);
        float[] shown = new float[9];
        text.matrix.getValues(shown);

        // The copy is laid out at the portrait's own 40 by 50 size, and the original's text
        // element matrix must come out identical.
        new ChangeBgIDPhoto(photo).layout(0, 0, 40, 50);
        float[] after = new float[9];
        text.matrix.getValues(after);
        org.junit.Assert.assertArrayEquals(shown, after, 0f);
    }

    @Test
    public void autoClothesNeckIsNotHiddenByThePortrait() {
        Context context = ApplicationProvider.getApplicationContext();
        ChangeBgIDPhoto photo = new ChangeBgIDPhoto(context);
        photo.portrait = Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888);
        photo.portrait.eraseColor(Color.RED);
        photo.photoBounds.set(0, 0, 40, 50);
        Bitmap neck = Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888);
        Canvas neckCanvas = new Canvas(neck);
        // Clipping to rows 25 through 49 paints only the lower half of the neck overlay blue and
        // leaves the rest transparent.
        neckCanvas.clipRect(0, 25, 40, 50);
        neckCanvas.drawColor(Color.BLUE);
        photo.overlayLayer = new AutoClothesChanger(neck);
        Bitmap cloth = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        cloth.eraseColor(Color.GREEN);
        photo.clothElement = new ClothElement(cloth, new RectF(0, 0, 4, 4), new Rect());

        Bitmap out = Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888);
        photo.drawContent(new Canvas(out));

        // (20, 10) lies above the overlay and shows the red portrait, (20, 40) shows the blue neck
        // drawn over the portrait, and (2, 3) lies inside the 4 by 4 green cloth.
        assertEquals(Color.RED, out.getPixel(20, 10));
        assertEquals(Color.BLUE, out.getPixel(20, 40));
        assertEquals(Color.GREEN, out.getPixel(2, 3));
    }
}
