package drawable;

import android.content.Context;
import android.graphics.Canvas;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

/** The drawer's hamburger-to-arrow icon; mirrored flips the arrow once the drawer is open. */
public final class ArrowDrawable extends DrawerArrowDrawable {
    public boolean mirrored;

    public ArrowDrawable(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        setVerticalMirror(mirrored);
        super.draw(canvas);
    }
}
