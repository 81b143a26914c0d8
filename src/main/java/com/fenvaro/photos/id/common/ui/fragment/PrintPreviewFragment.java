/*
 * Shows a print preview of an ID photo laid out on a chosen paper, and lets the user pick another
 * paper, rotate the layout, toggle divider lines and step the spacing. onViewCreated reads the
 * paper and photo item from the arguments, wires every control, and observes the stored paper list
 * to fill the paper picker. Paper selection, rotation and the spacing arrows all change the
 * PrintPreView layout and keep spacingCount and the enabled state of the up and down buttons in
 * step. Two bottom panels, the paper list and the spacing control, slide in and out with 500 ms
 * animators. The inflated view is reused until O clears it, and paperSizeText being non-null marks
 * that setup has already run.
 */
package com.fenvaro.photos.id.common.ui.fragment;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.i0_2;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;
import com.fenvaro.photos.id.common.widgets.print.PrintPreView;

import adapter.PaperAdapter;

import animation.FadeUpdateListener;

import base.BaseFragment;

import callback.SelectionCallback;

import idphoto.passport.portrait.R;

import java.util.ArrayList;

import layout.PrintLayout;

import listener.OnPaperSelectedListener;

import navigation.Navigator;

import preview.PaperListObserver;
import preview.PreviewListener;
import preview.SlideUpdateListener;
import preview.SpacingGestureListener;
import preview.SpacingTouchListener;
import preview.ToolbarMenuListener;

import printing.BitmapPrinter;

import startup.ComponentInitializer;

/**
 * The fragment is its own listener for clicks, paper selection from the adapter and the divider
 * checkbox, so all three callbacks land in the methods below.
 */
public class PrintPreviewFragment extends BaseFragment
        implements View.OnClickListener, OnPaperSelectedListener, CompoundButton.OnCheckedChangeListener {
    public static final int DEFAULT_OFFSET = 0;
    public PrintPreView printPreView;
    public IDPhotoItem idPhotoItem;
    public ConstraintLayout paperLayout;
    public ConstraintLayout spacingLayout;
    public View maskView;
    public TextView paperSizeText;
    public AppCompatTextView spacingSizeText;
    /**
     * When set, O takes its looper, drops this reference and quits the looper safely.
     */
    public Handler workerHandler;
    public AppCompatImageView spacingUpButton;
    public AppCompatImageView spacingDownButton;
    /**
     * Bound to the main looper; T removes every pending callback and message on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Cached so repeated onCreateView calls return the same view instead of inflating again.
     */
    public View fragmentView;
    /**
     * Raw list read as SpecificPaper items by adapter position in onPaperSelected; while it is
     * null, selections only close the panel.
     */
    public ArrayList paperList;
    /**
     * Starts at 1 and is reset to 1 on first setup, on paper change and on rotation;
     * decreaseSpacing never takes it below 1.
     */
    public int spacingCount = 1;

    @Override
    public final int getLayoutId() {
        return R.id.print_preview_fragment;
    }

    public final SelectionCallback paperSelectListener = new SelectionCallback(2, this);
    public final SpacingGestureListener upGestureListener = new SpacingGestureListener(0, this);
    public final SpacingGestureListener downGestureListener = new SpacingGestureListener(1, this);
    /**
     * Cleared by increaseSpacing once the preview reports fewer than two photos fit at the new
     * spacing.
     */
    public boolean canIncreaseSpacing = false;
    public final i0_2 backPressedCallback = new i0_2(7, this, true);
    public final PreviewListener pageSizeListener = new PreviewListener(this, 0);
    public boolean animating = false;
    public final PreviewListener pageCountListener = new PreviewListener(this, 1);

    /**
     * Raises spacing by one and applies it to the preview, whose returned count decides whether
     * further increases stay possible. Example: spacingCount 3 becomes 4, setSpacing(4) returns 1,
     * so the up button is disabled. Does nothing when t() returns null.
     */
    public final void increaseSpacing() {
        Context context = t();
        if (context == null) {
            return;
        }
        spacingCount++;
        if (printPreView != null) {
            int count = printPreView.setSpacing(spacingCount);
            if (count < 2) {
                canIncreaseSpacing = false;
                spacingUpButton.setEnabled(false);
            }
        }
        spacingSizeText.setText(getString(R.string.idPhotos_print_preview_spacing_text, String.valueOf(spacingCount)));
        // Having started at 1 or more and just grown, the count is above 1, so the down arrow
        // becomes usable.
        if (spacingCount > 1) {
            spacingDownButton.setEnabled(true);
        }
    }

    /**
     * Lowers spacing by one if above 1 and returns whether another decrease is still possible.
     * Example: 3 becomes 2 and returns true; 2 becomes 1, disables down and returns false. Returns
     * false without change when t() returns null.
     */
    public final boolean decreaseSpacing() {
        Context context = t();
        if (context == null) {
            return false;
        }
        if (spacingCount > 1) {
            spacingCount--;
            spacingSizeText.setText(getString(R.string.idPhotos_print_preview_spacing_text, String.valueOf(spacingCount)));
            if (printPreView != null) {
                printPreView.setSpacing(spacingCount);
            }
            // Less spacing leaves more room, so increasing is allowed again.
            spacingUpButton.setEnabled(true);
        }
        // Runs even when no decrement happened, so a call at 1 disables the down button and
        // returns false.
        if (spacingCount < 2) {
            spacingDownButton.setEnabled(false);
            return false;
        }
        return true;
    }


    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only on the first call; the same view comes back until O nulls it.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.fragment_print_preview, container, false);
        }

        return fragmentView;
    }

    /**
     * Clears the cached view and paperSizeText so the next onViewCreated runs the full setup,
     * disables the back callback, and shuts down the worker looper if one exists.
     */
    @Override
    public final void O() {
        super.O();
        if (fragmentView != null) {
            fragmentView = null;
            paperSizeText = null;
        }
        backPressedCallback.setEnabled(false);
        if (workerHandler != null) {
            // The looper is read before the handler reference is dropped, since it is only
            // reachable through the handler.
            final Looper looper = workerHandler.getLooper();
            workerHandler = null;
            looper.quitSafely();
        }
    }

    /**
     * Removes every callback and message posted to mainHandler, so nothing queued there runs
     * afterwards.
     */
    @Override
    public final void T() {
        super.T();
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ComponentActivity componentActivity = r();
        if (componentActivity != null) {
            // Re-enabled here because O disables it.
            backPressedCallback.setEnabled(true);
            componentActivity.getOnBackPressedDispatcher().addCallback(B(), backPressedCallback);
        }

        // A non-null paperSizeText means this view was already wired, so only the back callback
        // above is registered again.
        if (paperSizeText != null) {
            return;
        }
        spacingCount = 1;
        final Toolbar toolbar = view.findViewById(R.id.print_preview_toolbar);
        // Toolbar navigation goes through the same back callback as the system back action.
        toolbar.setNavigationOnClickListener(v -> backPressedCallback.handleOnBackPressed());
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this, 4));
        paperSizeText = view.findViewById(R.id.print_preview_paper_size);
        final AppCompatCheckBox divider = view.findViewById(R.id.print_preview_divider);
        divider.setOnCheckedChangeListener(this);
        printPreView = view.findViewById(R.id.print_preview);
        spacingLayout = view.findViewById(R.id.print_preview_spacing);
        spacingLayout.setOnClickListener(this);
        spacingUpButton = view.findViewById(R.id.print_preview_spacing_up);
        // Each spacing arrow gets its own GestureDetector fed by a touch listener; index 0 is the
        // up arrow and 1 the down arrow.
        GestureDetector gestureDetector = new GestureDetector(view.getContext(), upGestureListener);
        spacingUpButton.setOnTouchListener(new SpacingTouchListener(this, gestureDetector, 0));
        spacingDownButton = view.findViewById(R.id.print_preview_spacing_down);
        GestureDetector gestureDetector2 = new GestureDetector(view.getContext(), downGestureListener);
        spacingDownButton.setOnTouchListener(new SpacingTouchListener(this, gestureDetector2, 1));
        spacingDownButton.setEnabled(false);
        View spacingCloseButton = view.findViewById(R.id.print_preview_spacing_close);
        spacingCloseButton.setOnClickListener(this);

        // Starts true and ends false only when both a paper and a photo item arrive; missing
        // arguments also leave it true.
        boolean shouldFinish = true;
        final Bundle arguments = q;
        // Defaults to 2 so the up button stays enabled when the fit cannot be computed.
        int count = 2;
        if (arguments != null) {
            SpecificPaper paper = arguments.getParcelable("printPaper");
            if (paper != null) {
                showPaperTitle(paper);
                printPreView.setPaper(paper);
                shouldFinish = false;
            }
            idPhotoItem = arguments.getParcelable("idPhotoItem");

            if (idPhotoItem != null) {
                printPreView.setPhotoItem(idPhotoItem);
            } else {
                shouldFinish = true;
            }

            // Number of photos that fit on the paper
            if (paper != null && idPhotoItem != null) {
                int i = idPhotoItem.dpi;
                final int cm2px = idPhotoItem.widthPx;
                final int cm2px2 = idPhotoItem.heightPx;
                final int paperWidthPx = paper.getWidthPixels(i);
                final int paperHeightPx = paper.getHeightPixels(i);
                // Integer division floors each axis. Example: a 1200 by 1800 px paper and a 413 by
                // 531 px photo give 2 across and 3 down, so count is 6.
                final int maxH = paperWidthPx / cm2px;
                final int maxV = paperHeightPx / cm2px2;
                count = maxH * maxV;
            }
            // With fewer than two photos on the paper there is no gap to widen.
            if (count < 2) {
                spacingUpButton.setEnabled(false);
            }
        }

        if (shouldFinish) {
            // Leaves the screen; the wiring below still runs.
            Navigator.from(d0()).navigateBack();
        }

        view.findViewById(R.id.print_preview_rotate_layout).setOnClickListener(this);
        view.findViewById(R.id.print_preview_change_layout).setOnClickListener(this);
        view.findViewById(R.id.print_preview_interval_layout).setOnClickListener(this);

        RecyclerView printList = view.findViewById(R.id.print_list);
        // The adapter receives the photo item, which may be null, and the fragment as listener, so
        // taps reach onPaperSelected.
        final PaperAdapter adapter = new PaperAdapter(idPhotoItem);
        adapter.listener = this;
        printList.setAdapter(adapter);
        spacingSizeText = view.findViewById(R.id.print_preview_spacing_size);
        final Context context = t();
        // Label text, layout manager and the database observation all need t() to return non-null.
        if (context != null) {
            spacingSizeText.setText(getString(R.string.idPhotos_print_preview_spacing_text, String.valueOf(spacingCount)));
            printList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            final IDPhotoDatabase database = ComponentInitializer.getInstance(context)
                    .initializeComponent(IDPhotoDatabaseInitializer.class);
            // loadAll returns LiveData; the observer gets the adapter so loaded papers can reach
            // the list.
            final LiveData liveData = database.paperDao()
                    .loadAll();
            liveData.observe(B(), new PaperListObserver(this,
                    adapter, 3));
        }

        // Tapping the mask closes the paper panel.
        maskView = view.findViewById(R.id.print_mask);
        maskView.setOnClickListener(this);
        paperLayout = view.findViewById(R.id.print_paper_layout);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        printPreView.setDivider(isChecked);
    }

    @Override
    public final void onPaperSelected(int position) {
        // Closes the paper panel first, so even an out-of-range position dismisses it.
        animatePaperLayout(false);
        if (paperList == null) {
            return;
        }
        if (position < 0 || position >= paperList.size()) {
            return;
        }
        SpecificPaper specificPaper = (SpecificPaper) paperList.get(position);
        showPaperTitle(specificPaper);
        // Spacing resets to 1 for the new paper, so decreasing is blocked until the user raises
        // it.
        spacingCount = 1;
        spacingDownButton.setEnabled(false);
        int count = 2;
        if (idPhotoItem != null) {
            int i = idPhotoItem.dpi;
            final int cm2px = idPhotoItem.widthPx;
            final int cm2px2 = idPhotoItem.heightPx;
            final int paperWidthPx = specificPaper.getWidthPixels(i);
            final int paperHeightPx = specificPaper.getHeightPixels(i);
            final int maxH = paperWidthPx / cm2px;
            final int maxV = paperHeightPx / cm2px2;
            count = maxH * maxV;
        }
        // Set in both branches because the previous paper may have left the up button disabled.
        if (count < 2) {
            spacingUpButton.setEnabled(false);
        } else {
            spacingUpButton.setEnabled(true);
        }
        spacingSizeText.setText(getString(R.string.idPhotos_print_preview_spacing_text, String.valueOf(spacingCount)));
        final PrintLayout printLayout = printPreView.printLayout;
        // Fields are written directly, with spacing 1 matching spacingCount and rotation cleared;
        // dirty, requestLayout and postInvalidate make the preview lay out and draw again.
        printLayout.paper = specificPaper;
        printLayout.spacing = 1;
        printLayout.rotated = false;
        printLayout.dirty = true;
        printPreView.requestLayout();
        printPreView.postInvalidate();
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.print_preview_rotate_layout) {
            // Rotate the paper and reset the spacing
            final PrintLayout printLayout = printPreView.printLayout;
            printLayout.dirty = true;
            // Flips orientation, and calculate runs at once so photoCount reflects the new
            // orientation before the up button state is chosen.
            printLayout.rotated ^= true;
            printLayout.spacing = 1;
            printLayout.calculate();
            final int count = printLayout.photoCount;
            printPreView.requestLayout();
            printPreView.postInvalidate();
            // Keeps the preview spacing equal to the reset spacingCount.
            printPreView.setSpacing(1);
            spacingCount = 1;
            spacingDownButton.setEnabled(false);
            spacingSizeText.setText(getString(R.string.idPhotos_print_preview_spacing_text, String.valueOf(spacingCount)));
            // Same rule as elsewhere: fewer than two photos disables increasing.
            spacingUpButton.setEnabled(count < 2 ? false : true);
        } else if (id == R.id.print_preview_change_layout) {
            animatePaperLayout(true);
        } else if (id == R.id.print_preview_interval_layout) {
            animateSpacingLayout(true);
        } else if (id == R.id.print_mask) {
            animatePaperLayout(false);
        } else if (id == R.id.print_preview_spacing_close) {
            animateSpacingLayout(false);
        } else if (id == R.id.print_preview_spacing_up) {
            increaseSpacing();
        } else if (id == R.id.print_preview_spacing_down) {
            decreaseSpacing();
        }
    }

    /**
     * Slides the paper panel between an offset equal to its current height (hidden) and 0 (shown),
     * while the mask alpha moves between 0 and 0.6; both animators run 500 ms and start together.
     * Example: height 600 and isShow true animate 600 to 0 and alpha 0 to 0.6. A panel not yet
     * laid out has height 0 and so does not travel.
     */
    public final void animatePaperLayout(boolean isShow) {
        int height = paperLayout.getHeight();
        ValueAnimator translateAnimator = ValueAnimator.ofFloat(new float[]{isShow ? (float) height : 0.0F,
                isShow ? 0.0F : (float) height});
        translateAnimator.addUpdateListener(new SlideUpdateListener(this, height, isShow, 1));
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(new float[]{isShow ? 0.0F : 0.6F,
                isShow ? 0.6F : 0.0F});
        alphaAnimator.addUpdateListener(new FadeUpdateListener(2, this, isShow));
        translateAnimator.setDuration(500L);
        alphaAnimator.setDuration(500L);
        translateAnimator.start();
        alphaAnimator.start();
    }

    /**
     * Same slide as animatePaperLayout for the spacing panel, without a mask fade; the listener
     * index is 0 instead of 1.
     */
    public final void animateSpacingLayout(boolean isShow) {
        int height = spacingLayout.getHeight();
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{isShow ? (float) height : 0.0F,
                isShow ? 0.0F : (float) height});
        animator.addUpdateListener(new SlideUpdateListener(this, height, isShow, 0));
        animator.setDuration(500L);
        animator.start();
    }

    /**
     * Hands the bitmap to BitmapPrinter with the photo item's name as the job name, after setting
     * scaleMode to 1. If no activity can handle the request, the ActivityNotFoundException is
     * logged at info level instead of propagating; nothing happens when r() returns null.
     */
    public final void sharePreview(@NonNull Bitmap bitmap) {
        final FragmentActivity activity = r();
        if (activity != null) {
            BitmapPrinter shareImageHelper = new BitmapPrinter(activity);
            shareImageHelper.scaleMode = 1;
            try {
                shareImageHelper.printBitmap(idPhotoItem.name, bitmap);
            } catch (ActivityNotFoundException exception) {
                Log.i("PrintPreview", "ActivityNotFoundException  " + exception.getMessage());
            }
        }
    }

    /**
     * Builds the label as the paper name followed by a size in parentheses, using the primary size
     * text when primarySize is non-zero and the secondary size text when it is 0.0f.
     */
    public final void showPaperTitle(SpecificPaper specificPaper) {
        final StringBuilder sizeBuilder;
        final String name = getString(specificPaper.nameRes);
        if (specificPaper.primarySize != 0.0f) {
            sizeBuilder = new StringBuilder(name).append("(");
            sizeBuilder.append(specificPaper.getPrimarySizeText()).append(")");
        } else {
            sizeBuilder = new StringBuilder(name).append("(");
            sizeBuilder.append(specificPaper.getSecondarySizeText()).append(")");
        }
        paperSizeText.setText(sizeBuilder.toString());
    }


}
