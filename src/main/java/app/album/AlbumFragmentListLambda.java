/*
 * One-argument callback for an album card screen whose action is fixed by kind. Kind 0 hands the
 * screen's selectListFragment to the argument's j() with the R.id.selectListFragment id. Any other
 * kind replaces the album adapter's items with the given list and, when refreshPending is set,
 * posts a follow-up task to the album card view.
 */
package app.album;

import android.view.View;

import app.gallery.adapter.GalleryListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class AlbumFragmentListLambda extends bb.k_2 implements ab.b_2 {
    public final int kind;
    public final AlbumCardScreen fragment;

    public AlbumFragmentListLambda(AlbumCardScreen fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object k(Object p0) {
        switch (kind) {

            case 0:
                androidx.fragment.app.a_2 addFragment = (androidx.fragment.app.a_2) p0;
                bb.i_2.e(addFragment, "$this$addFragment");

                AlbumListScreen selectFragment = this.fragment.selectListFragment;
                // A null selectListFragment ends in a throw, so kind 0 only returns once that
                // fragment has been assigned.
                if (selectFragment == null) {
                    bb.i_2.i("mSelectListFragment");
                    throw null;
                } else {
                    addFragment.j(com.fenvaro.photos.gallery.R.id.selectListFragment, selectFragment, null);
                    return Ma.x_2.a;
                }

            default:
                List updatedAlbums = (List) p0;
                AlbumCardScreen fragment = this.fragment;

                GalleryListAdapter adapter = fragment.albumAdapter;
                if (adapter == null) {
                    bb.i_2.i("mAlbumAdapter");
                    throw null;
                }

                bb.i_2.b(updatedAlbums);
                ArrayList items = adapter.items;
                // Clearing before addAll leaves the adapter holding exactly the new list, so an
                // empty list empties it and no earlier rows survive.
                items.clear();
                items.addAll(updatedAlbums);
                adapter.notifyDataSetChanged();

                // The flag is cleared before posting, so only the first list update after a
                // refresh request schedules the task; View.post runs it later on the UI thread,
                // after this update returns.
                if (fragment.refreshPending) {
                    fragment.refreshPending = false;

                    View view = fragment.albumCard;
                    if (view == null) {
                        bb.i_2.i("mAlbumCard");
                        throw null;
                    }

                    view.post(new androidx.activity.m_2(25, fragment));
                }

                return Ma.x_2.a;
        }
    }
}
