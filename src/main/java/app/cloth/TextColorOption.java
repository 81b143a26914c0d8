/*
 * Edit option carrying one text colour int; equality and the hash use that int alone, so two
 * options with the same colour are interchangeable.
 */
package app.cloth;

public final class TextColorOption extends EditOption {
    public final int color;

    public TextColorOption(int color) {
        this.color = color;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof TextColorOption) && this.color == ((TextColorOption) other).color);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.color);
    }

    @Override
    public final String toString() {
        return "TextColor(color=" + this.color + ')';
    }
}
