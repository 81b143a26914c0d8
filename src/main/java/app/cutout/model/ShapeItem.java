package app.cutout.model;

import android.graphics.Path;

/** One shape of the cut-out shape tool: its icon and its outline, in a 0..1 unit square. */
public final class ShapeItem {
    public final int imageRes;
    public final Path path;

    public ShapeItem(int imageRes, Path path) {
        this.imageRes = imageRes;
        this.path = path;
    }
}
