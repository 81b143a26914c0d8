/*
 * Shows a print preview of an ID photo laid out on a chosen paper and lets the user set the copy
 * count, rotate the layout, toggle a divider and print or export the page. onViewCreated reads the
 * "printPaper" and "idPhotoItem" arguments, binds the views, works out how many photos fit on one
 * page and leaves the screen when an argument is missing. The copy count lives in count and is
 * pushed to PrintPreView and both count labels; the plus and minus buttons are enabled or disabled
 * from it. onClick routes every tap: tab taps go through toggleTab and the panel animations, which
 * set animating, and two taps hand work to background threads. One is a lazily created
 * HandlerThread whose messages go to printCallback; the other is a plain Thread running
 * PrintRunnable.
 */
package com.fenvaro.photos.id.fragment;

import app.home.ui.BackPressCallback2;

import app.ads.promotion.NavEntry;

import observers.ObserverCallback;

import app.idphoto2.MessageDispatcher;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.BaseFragment;

import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;
import com.fenvaro.photos.id.common.widgets.print.PrintPreView;
import androidx.navigation.Navigation;

import java.util.ArrayList;

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import animation.AlphaUpdateListener;

import app.idphoto3.FragmentClickListener;
import app.idphoto3.PrintPreviewTouchListener;
import app.idphoto3.PreviewAnimationListener;
import app.idphoto3.PrintPreviewGestureListener;
import app.idphoto3.PrintPreviewTicker;
import app.idphoto3.PrintPreviewAnimatorEndListener;
import app.idphoto3.FragmentPoster;

import app.idphoto.database.DatabaseProvider;

import adapter.PreviewAdapter;

import element.PrintElement;

import app.clothes.editor.TaskWrapper;

import tasks.PrintRunnable;

public class PrintPreviewFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public ConstraintLayout paperListPanel;
    public ArrayList items;
    /**
     * Handler on the "print_bitmap" HandlerThread; it is created on the first matching click and
     * quit and cleared in onDestroyView.
     */
    public Handler printHandler;
    public ConstraintLayout quantityPanel;
    public AppCompatImageView increaseButton;
    public AppCompatImageView decreaseButton;
    public AppCompatTextView countText;
    public AppCompatTextView countLabel;
    public AppCompatTextView paperListButton;
    public AppCompatTextView quantityButton;
    public View rootView;
    public TextView paperTitleView;
    public PrintPreView printPreView;
    public IDPhotoItem photoItem;
    public View dimView;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy count, starting at 1; decreaseCount never takes it below 1, and rotating the layout
     * resets it to 1.
     */
    public int count = 1;
    public final BackPressCallback2 backPressedCallback = new BackPressCallback2(11, this);
    public final MessageDispatcher printCallback = new MessageDispatcher(5, this);
    public final PrintPreviewGestureListener increaseGestureListener = new PrintPreviewGestureListener(this, 0);
    public final PrintPreviewGestureListener decreaseGestureListener = new PrintPreviewGestureListener(this, 1);
    /**
     * Hold flag for the plus button; increaseCount clears it once the preview stops taking more
     * copies.
     */
    public boolean increasing = false;
    public final PrintPreviewTicker increaseTicker = new PrintPreviewTicker(this, 0);
    public boolean decreasing = false;
    public final PrintPreviewTicker decreaseTicker = new PrintPreviewTicker(this, 1);
    /**
     * Set when a panel animation starts; onClick ignores tab taps while it is set.
     */
    public boolean animating = false;

    /**
     * Slides the paper list panel in (z true) or out (z false) over 500 ms and fades the dim layer
     * with it. The animated value runs from the panel height to 0 when showing and back when
     * hiding; for a 400 px panel, showing goes 400 to 0. Hiding also deselects paperListButton, so
     * callers that close the panel don't need to.
     */
    public final void animatePaperListPanel(boolean z) {
        this.animating = true;
        if (!z) {
            this.paperListButton.setSelected(false);
        }
        int height = this.paperListPanel.getHeight();
        ValueAnimator ofFloat = ValueAnimator.ofFloat(z ? height : 0.0f, z ? 0.0f : height);
        ofFloat.addUpdateListener(new PreviewAnimationListener(this, height, z, 0));
        ofFloat.addListener(new PrintPreviewAnimatorEndListener(this, 0));
        // Dims the background while the panel is shown
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(z ? 0.0f : 0.6f, z ? 0.6f : 0.0f);
        ofFloat2.addUpdateListener(new AlphaUpdateListener(this, z, 3));
        ofFloat.setDuration(500L);
        ofFloat2.setDuration(500L);
        ofFloat.start();
        ofFloat2.start();
    }

    /**
     * Same slide as the paper list panel, for the quantity panel and with no dim layer; index 1
     * tells the shared listeners which panel is meant.
     */
    public final void animateQuantityPanel(boolean z) {
        this.animating = true;
        if (!z) {
            this.quantityButton.setSelected(false);
        }
        int height = this.quantityPanel.getHeight();
        ValueAnimator ofFloat = ValueAnimator.ofFloat(z ? height : 0.0f, !z ? height : 0.0f);
        ofFloat.addUpdateListener(new PreviewAnimationListener(this, height, z, 1));
        ofFloat.addListener(new PrintPreviewAnimatorEndListener(this, 1));
        ofFloat.setDuration(500L);
        ofFloat.start();
    }

    /**
     * Prints the bitmap under the photo item's display name through a NavEntry with code 1.
     * ActivityNotFoundException is only logged, so nothing happens on screen when it is thrown.
     * photoItem must already be set.
     */
    public final void printBitmap(Bitmap bitmap) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            NavEntry navEntry = new NavEntry(activity);
            navEntry.code = 1;
            try {
                navEntry.printBitmap(this.photoItem.displayName, bitmap);
            } catch (ActivityNotFoundException e2) {
                Log.i("PrintPreview", "ActivityNotFoundException  " + e2.getMessage());
            }
        }
    }

    /**
     * Builds "title(size)": the inch size text is used when the paper has a non-zero inch width,
     * otherwise the millimetre size text.
     */
    public final void showPaperTitle(SpecificPaper specificPaper) {
        String title = getString(specificPaper.titleRes);
        String text = specificPaper.inchWidth != 0.0f
                ? new StringBuilder(title).append("(").append(specificPaper.inchSizeText()).append(")").toString()
                : new StringBuilder(title).append("(").append(specificPaper.mmSizeText()).append(")").toString();
        this.paperTitleView.setText(text);
    }

    /**
     * Switches between the two bottom tabs, keyed by the ids of paperListButton and
     * quantityButton.
     */
    public final void toggleTab(int i2) {
        if (i2 == 2131297431) {
            View view = this.paperListButton;
            if (view != null) {
                view.setSelected(!view.isSelected());
                animatePaperListPanel(this.paperListButton.isSelected());
                // The quantity panel is hidden at once, with no animation, so the two panels never
                // show together.
                if (this.quantityButton.isSelected()) {
                    this.quantityPanel.setVisibility(4);
                    this.quantityButton.setSelected(false);
                }
            }
        } else if (i2 == 2131297435 && this.quantityButton != null) {
            // With the paper list open, a quantity tap shows the quantity panel at once and
            // animates only the paper list closed.
            if (this.paperListButton.isSelected()) {
                this.quantityButton.setSelected(true);
                this.quantityPanel.setVisibility(0);
                animatePaperListPanel(false);
                this.paperListButton.setSelected(false);
            } else {
                // Neither panel open: the quantity tab toggles its own selection and animates to
                // match.
                View view = this.quantityButton;
                view.setSelected(!view.isSelected());
                animateQuantityPanel(this.quantityButton.isSelected());
            }
        }
    }

    /**
     * Lowers count by one and returns true while at least 2 copies remain, so a repeating caller
     * knows it can keep going. For example, 3 becomes 2 and returns true; 2 becomes 1, disables
     * the minus button and returns false. It returns false with no change when the fragment has no
     * context.
     */
    public final boolean decreaseCount() {
        if (getContext() != null) {
            if (this.count > 1) {
                this.count--;
                this.countText.setText(getString(2131952536, String.valueOf(this.count)));
                this.countLabel.setText(getString(2131952536, String.valueOf(this.count)));
                PrintPreView printPreView = this.printPreView;
                if (printPreView != null) {
                    printPreView.updateCount(this.count);
                }
                // Any decrease leaves room for one more copy, so plus is enabled again.
                this.increaseButton.setEnabled(true);
            }
            if (this.count >= 2) {
                return true;
            }
            this.decreaseButton.setEnabled(false);
        }
        return false;
    }

    /**
     * Raises count before checking it against the page. When PrintPreView.updateCount returns less
     * than 2 for the new count, the hold flag is cleared and plus is disabled, so the count shown
     * is the last one accepted.
     */
    public final void increaseCount() {
        if (getContext() != null) {
            int i2 = ++this.count;
            PrintPreView printPreView = this.printPreView;
            if (printPreView != null && printPreView.updateCount(i2) < 2) {
                this.increasing = false;
                this.increaseButton.setEnabled(false);
            }
            this.countText.setText(getString(2131952536, String.valueOf(this.count)));
            this.countLabel.setText(getString(2131952536, String.valueOf(this.count)));
            // Once the count passes 1, minus becomes usable.
            if (this.count > 1) {
                this.decreaseButton.setEnabled(true);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The inflated view is kept and returned again on later calls until onDestroyView clears it.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(2131493022, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.rootView != null) {
            this.rootView = null;
            this.paperTitleView = null;
        }
        this.backPressedCallback.setEnabled(false);
        Handler handler = this.printHandler;
        if (handler != null) {
            // Clearing the field before quitting makes the next print click build a new thread.
            // quitSafely still handles messages that are already due, then stops.
            this.printHandler = null;
            handler.getLooper().quitSafely();
        }
    }

    @Override
    public final void onDestroy() {
        // All posts still pending on the main thread are dropped, so none of them runs after this
        // point.
        super.onDestroy();
        this.mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ComponentActivity activity = getActivity();
        if (activity != null) {
            OnBackPressedCallback callback = this.backPressedCallback;
            callback.setEnabled(true);
            activity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
        }
        // View binding runs once per created view, since onDestroyView clears paperTitleView. Every call
        // re-enables and re-registers the back callback, which onDestroyView disables.
        if (this.paperTitleView != null) {
            return;
        }
        // Each newly bound view starts again from a single copy.
        this.count = 1;
        ((Toolbar) view.findViewById(2131297448)).setNavigationOnClickListener(new FragmentClickListener(this, 1));
        view.findViewById(2131297450).setOnClickListener(this);
        view.findViewById(2131297449).setOnClickListener(this);
        this.paperTitleView = (TextView) view.findViewById(2131297436);
        ((AppCompatCheckBox) view.findViewById(2131297432)).setOnCheckedChangeListener(this);
        this.printPreView = (PrintPreView) view.findViewById(2131297428);
        (this.quantityPanel = (ConstraintLayout) view.findViewById(2131297440)).setOnClickListener(this);
        this.increaseButton = (AppCompatImageView) view.findViewById(2131297446);
        Context context = view.getContext();
        PrintPreviewGestureListener increaseListener = this.increaseGestureListener;
        GestureDetector increaseDetector = new GestureDetector(context, increaseListener);
        this.increaseButton.setOnTouchListener(new PrintPreviewTouchListener(this, increaseDetector, 0));
        this.decreaseButton = (AppCompatImageView) view.findViewById(2131297442);
        Context context2 = view.getContext();
        PrintPreviewGestureListener decreaseListener = this.decreaseGestureListener;
        GestureDetector decreaseDetector = new GestureDetector(context2, decreaseListener);
        this.decreaseButton.setOnTouchListener(new PrintPreviewTouchListener(this, decreaseDetector, 1));
        // Starts disabled because count is 1.
        this.decreaseButton.setEnabled(false);
        Bundle arguments = getArguments();
        // Set when the paper or the photo item is missing
        int missing;
        if (arguments != null) {
            SpecificPaper specificPaper = (SpecificPaper) arguments.getParcelable("printPaper");
            if (specificPaper != null) {
                showPaperTitle(specificPaper);
                this.printPreView.setPaper(specificPaper);
                missing = 0;
            } else {
                missing = 1;
            }
            IDPhotoItem iDPhotoItem = (IDPhotoItem) arguments.getParcelable("idPhotoItem");
            this.photoItem = iDPhotoItem;
            if (iDPhotoItem != null) {
                this.printPreView.setPhotoItem(iDPhotoItem);
            } else {
                missing = 1;
            }
            IDPhotoItem item;
            int photosPerPage;
            // Photos per page is the number of columns times the number of rows, using integer
            // division of the paper pixels at the photo's dpi. For example, a 1200x1800 px paper
            // and a 413x531 px photo give 2 columns and 3 rows, so 6 photos.
            if (specificPaper != null && (item = this.photoItem) != null) {
                int dpi = item.dpi;
                int pixelWidth = item.pixelWidth;
                int pixelHeight = item.pixelHeight;
                int paperWidth = specificPaper.getWidthPixels(dpi);
                int paperHeight = specificPaper.getHeightPixels(dpi);
                int columns = paperWidth / pixelWidth;
                photosPerPage = paperHeight / pixelHeight * columns;
            } else {
                // With no paper or photo, 2 is used so the plus button stays enabled.
                photosPerPage = 2;
            }
            // A page that holds fewer than two photos allows no increase.
            if (photosPerPage < 2) {
                this.increaseButton.setEnabled(false);
            }
        } else {
            missing = 1;
        }
        // Leaves the screen when an argument is missing; the rest of the binding below still runs
        // on this view.
        if (missing != 0) {
            Navigation.findNavController(requireActivity(), com.fenvaro.photos.id.R.id.nav_host_fragment).navigateUp();
        }
        view.findViewById(2131297439).setOnClickListener(this);
        (this.paperListButton = (AppCompatTextView) view.findViewById(2131297431)).setOnClickListener(this);
        (this.quantityButton = (AppCompatTextView) view.findViewById(2131297435)).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(2131297422);
        IDPhotoItem iDPhotoItem2 = this.photoItem;
        PreviewAdapter previewAdapter = new PreviewAdapter();
        // The adapter starts with an empty list; items come from the database observer set up
        // below.
        previewAdapter.items = new ArrayList<>();
        previewAdapter.photoItem = iDPhotoItem2;
        previewAdapter.fragment = this;
        recyclerView.setAdapter(previewAdapter);
        this.countText = (AppCompatTextView) view.findViewById(2131297443);
        this.countLabel = (AppCompatTextView) view.findViewById(2131297444);
        Context context3 = getContext();
        if (context3 != null) {
            this.countText.setText(getString(2131952536, String.valueOf(this.count)));
            this.countLabel.setText(getString(2131952536, String.valueOf(this.count)));
            // Database items are observed with the view lifecycle owner and passed to the adapter
            // through ObserverCallback, so the observer is tied to this view and not the fragment.
            recyclerView.setLayoutManager(new LinearLayoutManager(context3));
            ((IDPhotoDatabase) DatabaseProvider.getInstance(context3).initializeComponent(IDPhotoDatabaseInitializer.class)).itemSink().loadAll()
                    .observe(getViewLifecycleOwner(), new ObserverCallback(this, 3, previewAdapter));
        }
        (this.dimView = view.findViewById(2131297423)).setOnClickListener(this);
        this.paperListPanel = (ConstraintLayout) view.findViewById(2131297427);
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The checkbox state turns the divider between photos on or off in the preview.
        this.printPreView.setDivider(z);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        boolean enabled = false;
        // Rotation flips the element's orientation and recalculates its layout with one copy. The
        // count goes back to 1, so minus is disabled, and plus is enabled only if the new layout
        // fits at least 2 copies.
        if (id == 2131297439) {
            PrintPreView printPreView = this.printPreView;
            PrintElement element = printPreView.element;
            element.changed = true;
            element.rotated ^= true;
            element.count = 1;
            element.calculate();
            int maxCount = element.maxCount;
            // Layout is requested before redraw so the view resizes for the rotated element.
            printPreView.requestLayout();
            printPreView.postInvalidate();
            this.printPreView.updateCount(1);
            this.count = 1;
            this.decreaseButton.setEnabled(false);
            this.countText.setText(getString(2131952536, String.valueOf(this.count)));
            this.countLabel.setText(getString(2131952536, String.valueOf(this.count)));
            this.increaseButton.setEnabled(maxCount >= 2 ? true : enabled);
        } else if (id == 2131297431) {
            // Tab taps are dropped while an animation runs, so toggleTab never starts a second
            // slide on a moving panel.
            if (!this.animating) {
                toggleTab(2131297431);
            }
        } else if (id == 2131297435) {
            if (!this.animating) {
                toggleTab(2131297435);
            }
        } else if (id == 2131297423) {
            animatePaperListPanel(false);
        } else if (id == 2131297446) {
            increaseCount();
        } else if (id == 2131297442) {
            decreaseCount();
        } else if (id == 2131297450) {
            // Shows the task dialog, then runs PrintRunnable on a new thread with the preview's
            // element and a FragmentPoster built from this fragment, the dialog wrapper and the
            // host context.
            Context context = getContext();
            if (context != null) {
                TaskWrapper taskWrapper = new TaskWrapper(context);
                taskWrapper.showDialog();
                // The context must be the fragment's host context; any other throws
                // ClassCastException here.
                FragmentContextWrapper hostActivity = (FragmentContextWrapper) context;
                FragmentPoster poster = new FragmentPoster(this, taskWrapper, hostActivity, 5);
                PrintElement element = this.printPreView.getElement();
                PrintRunnable printRunnable = new PrintRunnable(hostActivity, poster, element);
                new Thread(printRunnable).start();
            }
        } else if (id == 2131297449) {
            // Renders the print bitmap on a background thread
            if (this.printHandler == null) {
                HandlerThread handlerThread = new HandlerThread("print_bitmap");
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                MessageDispatcher callback = this.printCallback;
                this.printHandler = new Handler(looper, callback);
            }
            // Pending requests are removed first, so several quick taps leave only the latest
            // what=1 message queued for printCallback.
            this.printHandler.removeCallbacksAndMessages(null);
            Message message = new Message();
            message.what = 1;
            this.printHandler.sendMessage(message);
        }
    }

    @Override
    public final int getNavDestinationId() {
        // Navigation destination id for this fragment.
        return 2131297433;
    }
}
