package app.cutout.model;

import java.util.ArrayList;
import java.util.List;

/** A category of the cut-out shape tool: its title and where its shapes start in the flat list. */
public final class ShapeGroup {
    public final String title;
    public final int titlePosition;
    public final List<ShapeItem> shapes = new ArrayList<>();

    public ShapeGroup(String title, int titlePosition) {
        this.title = title;
        this.titlePosition = titlePosition;
    }
}
