/*
 * Click handler for two controls of the change-background screen, with type choosing the action.
 * Type 0 takes the fragment's z() result and, only when it is non-null, passes it to z_2.h(...)
 * and calls c() on what that returns. Every other type clears the photo's selected text element,
 * asks the view to repaint, then closes the background panel and refreshes the fragment's state,
 * in that order.
 */
package app.idphoto3;

import android.view.View;

import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.widgets.ChangeBgIDPhoto;
import com.fenvaro.photos.id.common.widgets.IDPhotoChangeBgView;
import com.fenvaro.photos.id.common.widgets.TextElement;
import com.fenvaro.photos.id.fragment.ChangeBackgroundFragment;

public final class BackgroundClickListener implements View.OnClickListener {
    public final ChangeBackgroundFragment fragment;
    public final int type;

    public BackgroundClickListener(ChangeBackgroundFragment changeBackgroundFragment, int i) {
        this.type = i;
        this.fragment = changeBackgroundFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ChangeBackgroundFragment changeBackgroundFragment = this.fragment;
                androidx.fragment.app.y activity = changeBackgroundFragment.z();
                if (activity != null) {
                    com.google.android.gms.internal.play_billing.z_2.h(activity).c();
                    break;
                }
                break;
            default:
                ChangeBackgroundFragment changeBackgroundFragment2 = this.fragment;
                View rootView = changeBackgroundFragment2.p0();
                // The view is looked up again on each click from the fragment's p0() view, and the
                // cast requires changeBgIDPhotoView to be an IDPhotoChangeBgView.
                IDPhotoChangeBgView iDPhotoChangeBgView = (IDPhotoChangeBgView) rootView.findViewById(R.id.changeBgIDPhotoView);
                ChangeBgIDPhoto changeBgIDPhoto = iDPhotoChangeBgView.idPhoto;
                if (changeBgIDPhoto == null) {
                    throw new IllegalStateException("IDPhoto is null");
                }
                TextElement textElement = changeBgIDPhoto.textElement;
                // The element is both deselected and detached, so no element stays marked selected
                // after the panel closes. When nothing is selected this step is skipped and the
                // rest still runs.
                if (textElement != null) {
                    textElement.selected = false;
                    changeBgIDPhoto.textElement = null;
                }
                // postInvalidate queues the repaint instead of drawing at once, so the view shows
                // the deselected state on its next frame.
                iDPhotoChangeBgView.postInvalidate();
                changeBackgroundFragment2.closeChangeBgPanel();
                changeBackgroundFragment2.refreshState();
                break;
        }
    }
}
