/*
 * Routes the drawer toggle's indicator calls to a Toolbar's navigation icon and content
 * description instead of an action bar. setActionBarUpIndicator sets the icon and then goes
 * through setActionBarDescription, so both paths treat a zero resource the same way.
 */
package toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;

/** Lets the drawer toggle drive a Toolbar: its navigation icon and that icon's description. */
public final class ToolbarDelegate implements ActionBarDrawerToggle.Delegate {
    private final Toolbar toolbar;

    public ToolbarDelegate(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
        toolbar.setNavigationIcon(upDrawable);
        setActionBarDescription(contentDescRes);
    }

    @Override
    public void setActionBarDescription(int contentDescRes) {
        // Zero is never a valid resource id, so it clears the description instead of being looked
        // up as a string.
        if (contentDescRes == 0) {
            toolbar.setNavigationContentDescription(null);
        } else {
            toolbar.setNavigationContentDescription(contentDescRes);
        }
    }

    @Override
    public Drawable getThemeUpIndicator() {
        return toolbar.getNavigationIcon();
    }

    @Override
    public Context getActionBarThemedContext() {
        return toolbar.getContext();
    }

    @Override
    public boolean isNavigationVisible() {
        // Reports the navigation as visible whatever the toolbar currently shows.
        return true;
    }
}
