/*
 * Sticker attribute ids (border color, border width, delete, flip), in the order used for reading
 * styled attributes.
 */
package app.idphoto.di;

import com.fenvaro.photos.id.R;

public abstract class StyleableIds {
    public static final int[] styleableIds = {R.attr.sticker_border_color, R.attr.sticker_border_width, R.attr.sticker_delete, R.attr.sticker_flip};
}
