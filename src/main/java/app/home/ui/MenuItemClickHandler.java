package app.home.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.fenvaro.photos.id.R;

public final class MenuItemClickHandler implements Toolbar.OnMenuItemClickListener {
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
