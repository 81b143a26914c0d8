/*
 * Option carrying one border colour int, stored as given with no range check; equality and the
 * hash use that int alone.
 */
package app.cloth;

public final class BorderColorOption implements Option {
    public final int color;

    public BorderColorOption(int color) {
        this.color = color;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof BorderColorOption) && this.color == ((BorderColorOption) other).color);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.color);
    }

    @Override
    public final String toString() {
        return "BorderColor(color=" + this.color + ')';
    }
}
