/*
 * Keeps the toolbar's navigation arrow and its description in step with a DrawerLayout.
 * DrawerCallback events drive setArrowProgress, which moves the ArrowDrawable's progress and flips
 * its mirrored flag at the two ends of the range. Opening and closing also swap the description
 * between closeDescRes and openDescRes. On opening, the promo block in layout is filled from the
 * shared MenuUtils counters, and its image gets a grow-then-shrink animation.
 */
package app.home.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.fenvaro.photos.id.activity.HomeFragment;
import com.google.android.gms.internal.measurement.MenuUtils;

import drawable.ArrowDrawable;
import drawer.DrawerCallback;
import listener.NavigationClickListener;
import promo.ChainedScaleListener;
import promo.ItemInfo;
import toolbar.ToolbarDelegate;
import util.ConfigUtils;

import java.util.ArrayList;

/**
 * Ties drawer events to the toolbar arrow and its description. It may show an item from MenuUtils.promoItems on
 * opening, and hides fragment.frameLayout while the drawer is open.
 */
public final class DrawerToggleHelper implements DrawerCallback {
    /**
     * Built from the toolbar in the constructor; it supplies the themed context for the arrow and
     * sets the descriptions.
     */
    public final ActionBarDrawerToggle.Delegate toggle;
    public final HomeFragment fragment;
    public final ConstraintLayout layout;
    public final ImageView imageView;
    public final TextView textView;
    public final DrawerLayout drawer;
    public final ArrowDrawable drawable;
    public final int openDescRes;
    public final int closeDescRes;

    public DrawerToggleHelper(Toolbar toolbar, HomeFragment fragment, ConstraintLayout layout, ImageView imageView, TextView textView, FragmentActivity host, DrawerLayout drawer) {
        this.fragment = fragment;
        this.layout = layout;
        this.imageView = imageView;
        this.textView = textView;
        this.toggle = new ToolbarDelegate(toolbar);
        // Navigation taps go to a NavigationClickListener in mode 1 that holds this helper.
        toolbar.setNavigationOnClickListener(new NavigationClickListener(1, this));
        this.drawer = drawer;
        this.openDescRes = 2131951989;
        this.closeDescRes = 2131951988;
        this.drawable = new ArrowDrawable(this.toggle.getActionBarThemedContext());
    }

    @Override
    public final void onDrawerSlide(float offset) {
        // Offsets outside 0..1 are clamped, so 1.3 becomes 1.0 and -0.2 becomes 0.0; only a slide
        // that reaches an end changes the mirrored flag.
        this.setArrowProgress(Math.min(1.0f, Math.max(0.0f, offset)));
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        this.setArrowProgress(1.0f);
        this.toggle.setActionBarDescription(this.closeDescRes);
        HomeFragment fragment = this.fragment;
        // When the fragment is detached, the promo block is left as it is, but frameLayout is
        // still hidden below.
        if (fragment.getActivity() != null) {
            // When ConfigUtils reports the feature as unavailable, the block is hidden with
            // View.GONE (8).
            if (ConfigUtils.isAvailable(fragment.getActivity())) {
                FragmentActivity host = fragment.getActivity();
                final View view = this.layout;
                // Only every second opening shows an item
                if (MenuUtils.openCount++ % 2 == 0) {
                    ArrayList times = MenuUtils.promoItems;
                    if (times != null && !times.isEmpty()) {
                        ArrayList collection = MenuUtils.promoItems;
                        // promoIndex walks the list round-robin: with 3 items, successive indices
                        // 0, 1, 2, 3 pick items 0, 1, 2, 0. Both counters are static fields of
                        // MenuUtils, so the count carries over from one helper to the next.
                        ItemInfo args = (ItemInfo) collection.get(MenuUtils.promoIndex++ % collection.size());
                        TextView adapterPosition = this.textView;
                        final ImageView contentView = this.imageView;
                        MenuUtils.showPromoItem(host, args, view, contentView, adapterPosition);
                        // The image grows to 1.8 times its size about its centre in 200 ms, and
                        // fillAfter holds it there; the reverse 1.8 to 1.0 animation is handed to
                        // ChainedScaleListener together with the image view.
                        Animation layoutManager = new ScaleAnimation(1.0f, 1.8f, 1.0f, 1.8f, 1, 0.5f, 1, 0.5f);
                        layoutManager.setDuration(200L);
                        layoutManager.setFillAfter(true);
                        ScaleAnimation scaleAnimation = new ScaleAnimation(1.8f, 1.0f, 1.8f, 1.0f, 1, 0.5f, 1, 0.5f);
                        scaleAnimation.setDuration(200L);
                        scaleAnimation.setFillAfter(true);
                        layoutManager.setAnimationListener(new ChainedScaleListener(contentView, scaleAnimation));
                        contentView.startAnimation(layoutManager);
                    } else {
                        // A null or empty item list hides the block instead.
                        view.setVisibility(8);
                    }
                }
            } else {
                this.layout.setVisibility(8);
            }
        }
        // frameLayout is made INVISIBLE (4) while the drawer is open, and onDrawerClosed makes it
        // visible again; a null frameLayout is skipped both times.
        View view2 = fragment.frameLayout;
        if (view2 != null) {
            view2.setVisibility(4);
        }
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        this.setArrowProgress(0.0f);
        this.toggle.setActionBarDescription(this.openDescRes);
        View view = this.fragment.frameLayout;
        if (view != null) {
            view.setVisibility(0);
        }
    }

    /**
     * Mirroring changes only at exactly 1.0 or 0.0, and invalidateSelf runs only when the flag
     * really changes; the progress value is passed on in every case.
     */
    public final void setArrowProgress(float progress) {
        ArrowDrawable drawable = this.drawable;
        if (progress == 1.0f) {
            if (!drawable.mirrored) {
                drawable.mirrored = true;
                drawable.invalidateSelf();
            }
        } else if (progress == 0.0f && drawable.mirrored) {
            drawable.mirrored = false;
            drawable.invalidateSelf();
        }
        drawable.setProgress(progress);
    }
}
