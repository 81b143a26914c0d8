/*
 * Click handler for the ID photo item screen: kind 0 navigates up when a NavController is
 * available, and any other kind may close the detail panel.
 */
package app.idphoto3;

import android.view.View;

import com.fenvaro.photos.id.fragment.IDPhotoItemFragment;
import com.fenvaro.photos.id.widget.PhotoItemDetailView;
import com.google.android.gms.internal.ads.Bj;

import app.recycle.DelegateHolder;
import androidx.navigation.NavController;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoItemClickListener implements View.OnClickListener {
    public final int kind;
    public final IDPhotoItemFragment fragment;

    public PhotoItemClickListener(IDPhotoItemFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        if (kind != 0) {
            IDPhotoItemFragment frag = this.fragment;
            // Only acts while panelShown is false; a missing viewBinding then throws rather than
            // skipping the click.
            if (!frag.panelShown) {
                Bj binding = frag.viewBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }

                // binding.f must hold a DelegateHolder whose value is a PhotoItemDetailView.
                // animatePanel(false) only runs when that view is VISIBLE, so clicks on a hidden
                // panel do nothing.
                PhotoItemDetailView view = (PhotoItemDetailView) ((DelegateHolder) binding.f).value;

                if (view.getVisibility() == View.VISIBLE) {
                    frag.animatePanel(false);
                }
            }
        } else {
            NavController nav = this.fragment.getNavController();
            if (nav != null) {
                nav.navigateUp();
            }
        }
    }
}
