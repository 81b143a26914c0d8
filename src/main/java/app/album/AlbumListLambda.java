/*
 * Callback for the album card holder whose kind picks the action. Kind 0 gives the holder's
 * SelectListFragment to the argument's j() with the R.id.selectListFragment id. Any other kind
 * swaps the album adapter's items for the given list and, if refreshPending was set, posts a
 * follow-up task to albumCard.
 */
package app.album;

import android.view.View;

import app.gallery.adapter.GalleryListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class AlbumListLambda extends bb.k_2 implements ab.b_2 {
    public final int kind;
    public final AlbumCardHolder fragment;

    public AlbumListLambda(AlbumCardHolder fragment, int kind) {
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

                SelectListFragment selectFragment = fragment.selectListFragment;
                // When selectListFragment is still null the branch throws and never reaches j(),
                // so it must be assigned before this callback runs.
                if (selectFragment == null) {
                    bb.i_2.i("mSelectListFragment");
                    throw null;
                } else {
                    addFragment.j(com.fenvaro.photos.gallery.R.id.selectListFragment, selectFragment, null);
                    return Ma.x_2.a;
                }

            default:
                List updatedAlbums = (List) p0;
                AlbumCardHolder holder = this.fragment;

                GalleryListAdapter adapter = holder.albumAdapter;
                if (adapter == null) {
                    bb.i_2.i("mAlbumAdapter");
                    throw null;
                }

                bb.i_2.b(updatedAlbums);
                ArrayList items = adapter.items;
                // The adapter list is emptied and refilled in place, so it holds only the new
                // albums, and notifyDataSetChanged makes every row rebind.
                items.clear();
                items.addAll(updatedAlbums);
                adapter.notifyDataSetChanged();

                // Resetting refreshPending before posting means one refresh request posts at most
                // one task, even if more list updates arrive.
                if (holder.refreshPending) {
                    holder.refreshPending = false;

                    View view = holder.albumCard;
                    if (view == null) {
                        bb.i_2.i("mAlbumCard");
                        throw null;
                    }

                    view.post(new androidx.activity.m_2(24, holder));
                }

                return Ma.x_2.a;
        }
    }
}
