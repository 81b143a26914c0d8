/*
 * Returns one fixed flag value from f() for every RecyclerView and item, so the allowed moves
 * never depend on a row's position or content; the constructor also sets the inherited field a to
 * -1.
 */
package app.album;

import androidx.recyclerview.widget.F0;
import androidx.recyclerview.widget.J_2;
import androidx.recyclerview.widget.RecyclerView;

public final class AlbumDragCallback extends J_2 {
    public final AlbumCardHolder fragment;
    public int dragStartPosition;
    public int dragEndPosition;

    public AlbumDragCallback(AlbumCardHolder fragment) {
        this.fragment = fragment;
        a = -1;
    }

    @Override
    public final int f(RecyclerView recyclerView, F0 viewHolder) {
        bb.i_2.e(recyclerView, "recyclerView");
        bb.i_2.e(viewHolder, "viewHolder");
        // Drag flags LEFT | RIGHT, no swipe flags.
        return 786444;
    }
}
