package app.capture;

/** Joins two strings into a builder, e.g. a label and its value: ("Angle", " 0") gives "Angle 0". */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static String join(String first, String second, StringBuilder builder) {
        return builder.append(first).append(second).toString();
    }

    public static StringBuilder join(String first, String second) {
        return joinToBuilder(first, second);
    }

    public static StringBuilder joinToBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
