package drawer;

import android.view.View;
import androidx.drawerlayout.widget.DrawerLayout;

/** A drawer listener that only needs the slide offset. */
public interface DrawerCallback extends DrawerLayout.DrawerListener {
    void onDrawerSlide(float offset);

    @Override
    default void onDrawerSlide(View drawerView, float slideOffset) {
        onDrawerSlide(slideOffset);
    }

    @Override
    default void onDrawerStateChanged(int newState) {
    }
}
