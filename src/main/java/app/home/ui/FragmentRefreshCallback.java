/*
 * Adapts the EditorConfig refresh callback to a HomeFragment: each onRefresh calls
 * requestPickImage on the fragment.
 */
package app.home.ui;

import com.fenvaro.photos.id.activity.HomeFragment;

import app.dialog.EditorConfig;

public final class FragmentRefreshCallback implements EditorConfig {
    public final HomeFragment fragment;

    public FragmentRefreshCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.requestPickImage();
    }
}
