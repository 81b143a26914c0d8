/*
 * Marks navigation menu items as checked when a destination changes, reading the menu through a
 * weak reference to the view. When the view has been collected, the updater removes itself from
 * the controller's listener list, so it stops being called.
 */
package app.navigation;

import android.view.Menu;
import android.view.MenuItem;

import checks.Intrinsics;

import com.bumptech.glide.c_2;
import com.google.android.material.navigation.m_2;

import java.lang.ref.WeakReference;

import routing.NavDestination;
import routing.NavController;

public final class NavigationMenuUpdater {
    public final NavController controller;
    public final WeakReference menuRef;

    public NavigationMenuUpdater(WeakReference weakReference, NavController navController) {
        this.menuRef = weakReference;
        this.controller = navController;
    }

    public final void updateMenuSelection(NavController controller, NavDestination destination) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // get() returns null once the view is garbage-collected, which leads to the removal below.
        m_2 navigationBarView = (m_2) this.menuRef.get();
        if (navigationBarView != null) {
            Menu m = navigationBarView.getMenu();
            Intrinsics.checkNotNullExpressionValue(m, "getMenu(...)");
            int size = m.size();
            for (int i = 0; i < size; i++) {
                MenuItem item = m.getItem(i);
                // An item is checked when c_2.p accepts its id and the destination; items that
                // don't match keep their current state.
                if (c_2.p(item.getItemId(), destination)) {
                    item.setChecked(true);
                }
            }
            // Return early so the listener stays registered while the view is alive.
            return;
        }
        // The view was collected, so stop listening for destination changes.
        this.controller.registry.listeners.remove(this);
    }
}
