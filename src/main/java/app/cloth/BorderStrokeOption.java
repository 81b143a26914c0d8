/*
 * Option carrying one border stroke int, stored as given with no range check; equality and the
 * hash use that int alone.
 */
package app.cloth;

public final class BorderStrokeOption implements Option {
    public final int stroke;

    public BorderStrokeOption(int stroke) {
        this.stroke = stroke;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof BorderStrokeOption) && this.stroke == ((BorderStrokeOption) other).stroke);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.stroke);
    }

    @Override
    public final String toString() {
        return "BorderStroke(stroke=" + this.stroke + ')';
    }
}
