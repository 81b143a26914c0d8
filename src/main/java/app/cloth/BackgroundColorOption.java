/*
 * Option wrapping one background colour, which may be null, and compared and hashed by that colour
 * alone.
 */
package app.cloth;

import com.fenvaro.photos.id.common.data.bean.BackgroundColor;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundColorOption implements Option {
    public final BackgroundColor color;

    public BackgroundColorOption(BackgroundColor backgroundColor) {
        this.color = backgroundColor;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof BackgroundColorOption) && Intrinsics.areEqual(this.color, ((BackgroundColorOption) other).color));
    }

    @Override
    public final int hashCode() {
        BackgroundColor backgroundColor = this.color;
        // A null colour hashes to 0, in line with equals, which treats two null colours as equal.
        if (backgroundColor == null) {
            return 0;
        }
        return backgroundColor.hashCode();
    }

    @Override
    public final String toString() {
        return "BgColor(color=" + this.color + ')';
    }
}
