package app.home.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.U0_2;

import com.fenvaro.photos.id.R;

public final class MenuItemClickHandler implements U0_2 {
    public final PhotoSelectionFragment fragment;

    public MenuItemClickHandler(PhotoSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        boolean itemId;
        if (menuItem.getItemId() == R.id.action_picker) {
            PhotoSelectionFragment fragment = this.fragment;
            fragment.setSelectionMode(true);
            itemId = true;
        } else {
            itemId = false;
        }
        return itemId;
    }
}
