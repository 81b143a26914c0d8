/*
 * Wraps the stream that a JPEG encoder writes to. write collects the first two bytes, whichever
 * calls they arrive in, checks that they are FF D8, and then writes them followed by the APP1
 * segment built from metadata's ASCII tags. byteOrder, set before the first write, decides the II
 * or MM mark and the order of every IFD field. The segment marker and length stay big-endian.
 */
package app.exif;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Writes a JPEG with an EXIF APP1 segment holding the metadata's tags, placed right after the
 * image's SOI marker. The bytes after SOI are passed through unchanged.
 */
public final class ExifOutputStream extends FilterOutputStream {
    private final ExifMetadata metadata;
    public ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
    private final byte[] soi = new byte[2];
    private int soiCount;

    public ExifOutputStream(OutputStream out, ExifMetadata metadata) {
        super(out);
        this.metadata = metadata;
    }

    @Override
    public void write(int b) throws IOException {
        // Single bytes go through the array path, so the SOI check sees them in order.
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        // Bytes are taken one at a time, so an SOI split across calls, such as a 1-byte write
        // followed by a 1000-byte one, still works. After the second byte soiCount stays at 2, and
        // this loop never runs again.
        while (soiCount < 2 && length > 0) {
            soi[soiCount++] = buffer[offset++];
            length--;
            if (soiCount == 2) {
                // The check runs before anything reaches out, so input that is not a JPEG writes
                // no bytes.
                if ((soi[0] & 0xff) != 0xff || (soi[1] & 0xff) != 0xd8) {
                    throw new IOException("Not a JPEG: no SOI marker");
                }
                out.write(soi);
                out.write(app1Segment());
            }
        }
        if (length > 0) {
            out.write(buffer, offset, length);
        }
    }

    /** APP1: "Exif\0\0", a TIFF header and one IFD of ASCII entries, values after the IFD. */
    private byte[] app1Segment() {
        Map<Integer, String> tags = metadata.asciiTags;
        int count = tags.size();
        // The IFD takes 2 bytes for the count, 12 per entry and 4 for the next-IFD offset; two
        // tags give 2 + 24 + 4 = 30.
        int ifdSize = 2 + count * 12 + 4;
        ByteArrayOutputStream values = new ByteArrayOutputStream();
        ByteBuffer ifd = ByteBuffer.allocate(ifdSize).order(byteOrder);
        ifd.putShort((short) count);
        // Offsets count from the start of the 8-byte TIFF header, so with two tags the values
        // begin at 8 + 30 = 38.
        int valueOffset = 8 + ifdSize;
        for (Map.Entry<Integer, String> entry : tags.entrySet()) {
            // Type 2 is ASCII, and its count includes the trailing NUL: a 19-character date gives
            // 20 bytes.
            byte[] text = (entry.getValue() + "\0").getBytes(StandardCharsets.US_ASCII);
            ifd.putShort((short) (int) entry.getKey());
            ifd.putShort((short) 2);
            ifd.putInt(text.length);
            // A value of 4 bytes or fewer is stored, zero-padded, in the entry's own value field.
            // A longer value gets an offset into the values area instead.
            if (text.length <= 4) {
                byte[] inline = new byte[4];
                System.arraycopy(text, 0, inline, 0, text.length);
                ifd.put(inline);
            } else {
                ifd.putInt(valueOffset + values.size());
                values.write(text, 0, text.length);
                // The pad byte keeps every value at an even offset. ifdSize is always even, so the
                // values area also starts on an even offset.
                if (text.length % 2 == 1) values.write(0);
            }
        }
        // A next-IFD offset of 0 marks this IFD as the last one.
        ifd.putInt(0);
        int tiffSize = 8 + ifdSize + values.size();
        // The 4 bytes are the marker and the length, and the 6 bytes are the Exif header. The
        // length field counts itself but not the marker: a 58-byte TIFF block gives a length of 66
        // and an array of 68 bytes.
        ByteBuffer segment = ByteBuffer.allocate(4 + 6 + tiffSize);
        segment.order(ByteOrder.BIG_ENDIAN);
        segment.putShort((short) 0xffe1);
        segment.putShort((short) (2 + 6 + tiffSize));
        segment.put("Exif\0\0".getBytes(StandardCharsets.US_ASCII));
        segment.order(byteOrder);
        segment.put(byteOrder == ByteOrder.LITTLE_ENDIAN ? (byte) 'I' : (byte) 'M');
        segment.put(byteOrder == ByteOrder.LITTLE_ENDIAN ? (byte) 'I' : (byte) 'M');
        segment.putShort((short) 42);
        segment.putInt(8);
        segment.put(ifd.array());
        segment.put(values.toByteArray());
        return segment.array();
    }
}
