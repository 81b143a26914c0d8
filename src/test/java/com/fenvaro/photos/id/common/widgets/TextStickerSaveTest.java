/*
 * Round-trips a TextElement through an IDPhotosPb$ChangeBgSavePb and checks that the reopened
 * element keeps its text, colour, matrix and bounds, and that it draws pixels inside its own
 * mapped rectangle. A second test checks what happens to null text. saveFile writes the element's
 * proto as one length-delimited field under the TEXTELEMENTS field number. It then parses those
 * bytes as a whole save message, so the element is read back from the same wire form a save
 * holding one text element would have.
 */
package com.fenvaro.photos.id.common.widgets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$ChangeBgSavePb;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A text sticker written into a change-background save file comes back at its place and draws there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextStickerSaveTest {
    private static IDPhotosPb$ChangeBgSavePb saveFile(TextElement element) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        coded.writeMessage(IDPhotosPb$ChangeBgSavePb.TEXTELEMENTS_FIELD_NUMBER, element.toProto());
        // CodedOutputStream buffers its writes, so without this flush the byte array could be
        // empty or cut short and the parsed save would hold no text element.
        coded.flush();
        return IDPhotosPb$ChangeBgSavePb.parseFrom(out.toByteArray());
    }

    @Test
    public void stickerReopensAtItsPlace() throws Exception {
        TextElement typed = new TextElement("Hello");
        typed.selected = false;
        typed.fitInto(new RectF(0, 0, 400, 500));
        // The translate of (40, 60) after fitInto makes the matrix differ from a freshly fitted
        // one, so the comparison below proves the position itself was saved.
        typed.matrix.postTranslate(40, 60);

        TextElement reopened = new TextElement(saveFile(typed).getTextElements(0));
        float[] before = new float[9];
        float[] after = new float[9];
        typed.matrix.getValues(before);
        reopened.matrix.getValues(after);
        assertEquals("Hello", reopened.text);
        assertEquals(Color.WHITE, reopened.textColor);
        // All nine matrix values must match within 0.001, which covers float rounding on the way
        // through the proto.
        assertArrayEquals(before, after, 0.001f);
        assertEquals(new RectF(0, 0, 400, 500), reopened.bounds);

        reopened.updateOutline();
        Bitmap bitmap = Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        reopened.drawElement(new Canvas(bitmap));
        // Counts every non-black pixel inside the reopened element's mapped rectangle. The left
        // edge is clamped to 0 because getPixel rejects negative x.
        int inside = 0;
        RectF at = reopened.mappedRect;
        for (int y = (int) at.top; y < (int) at.bottom; y++) {
            for (int x = (int) Math.max(0, at.left); x < (int) at.right; x++) {
                if (bitmap.getPixel(x, y) != Color.BLACK) inside++;
            }
        }
        assertTrue("text pixels inside its box", inside > 0);
        // The bottom-right corner of the 400x500 canvas must stay black, so the text did not fill
        // the whole bitmap.
        assertEquals(Color.BLACK, bitmap.getPixel(399, 499));
    }

    @Test
    public void emptyStickerIsSavedAsASpace() throws Exception {
        TextElement empty = new TextElement((String) null);
        // Null text is written to the save as a single space, and the element's own text reads as
        // a space afterwards too.
        assertEquals(" ", saveFile(empty).getTextElements(0).getText());
        assertEquals(" ", empty.text);
    }
}
