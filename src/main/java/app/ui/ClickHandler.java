package app.ui;

import android.view.View;

import androidx.navigation.NavController;

import com.fenvaro.photos.id.common.ui.fragment.PhotoPreviewFragment;

/** Click listener of the shot preview: kind 0 retakes (back to the camera), kind 1 uses the shot. */
public final class ClickHandler implements View.OnClickListener {
    public final PhotoPreviewFragment fragment;
    public final int kind;

    public ClickHandler(PhotoPreviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            fragment.returnResult();
            return;
        }
        NavController navController = fragment.getNavController();
        if (navController != null) {
            navController.navigateUp();
        }
    }
}
