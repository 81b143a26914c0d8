package app.exif;

import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * EXIF tags to write into a JPEG (ASCII tags of IFD0 only, which is what the save path writes).
 * ExifOutputStream puts them into the image's APP1 segment.
 */
public final class ExifMetadata {
    /** IFD0 DateTime tag (0x0132). */
    public static final int DATE_TIME_TAG = 0x0132;

    public ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
    public final Map<Integer, String> asciiTags = new LinkedHashMap<>();

    /** Stores the time as EXIF's "yyyy:MM:dd HH:mm:ss" in the given zone. */
    public void setDateTime(int tag, long timeMillis, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
        format.setTimeZone(timeZone);
        asciiTags.put(tag, format.format(new Date(timeMillis)));
    }
}
