/*
 * Turns a Rect into one line of text and back for a database column. stringToRect gives null for
 * null input, for a split that is not exactly four parts, or for any part that is not an integer.
 */
package converters;

import android.graphics.Rect;

/** Room converters: a Rect is stored as "left,top,right,bottom". */
public final class Converters {
    private Converters() {
    }

    public static String rectToString(Rect rect) {
        return rect == null ? null : rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom;
    }

    public static Rect stringToRect(String value) {
        if (value == null) {
            return null;
        }
        // For example "10, 20,30,40" splits into four parts, and trim drops the space, giving
        // Rect(10, 20, 30, 40).
        String[] parts = value.split(",");
        if (parts.length != 4) {
            return null;
        }
        try {
            return new Rect(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                    Integer.parseInt(parts[2].trim()), Integer.parseInt(parts[3].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
