/*
 * Drives a screen that crops a decoded photo to an ID-photo size: the user picks a size from
 * category and child lists, then mirrors, rotates or straightens the image and saves it. A chosen
 * size goes through onPhotoSelected into normalizePhoto, which turns millimetre or inch sizes into
 * pixels at a dpi and hands the photo to trimView. The seekbar drives onProgressChanged, which
 * rotates the matrix of trimView's TrimIDPhoto by the change since lastProgress. The bitmap
 * reaches trimView only through onDecodeImageEvent. Saving starts in checkMemoryAndSave, and every
 * save path ends in savePhoto on a background thread.
 */
package com.fenvaro.photos.id.common.ui.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.c_2;
import androidx.appcompat.widget.d_2;
import androidx.appcompat.widget.j_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.i0_2;
import androidx.lifecycle.k0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;

import com.bumptech.glide.f_2;
import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;
import com.fenvaro.photos.id.common.ui.widget.DoubleSideSeekbar;
import com.fenvaro.photos.id.common.widgets.HeadOutlineView;
import com.fenvaro.photos.id.common.widgets.IDPhotoTrimView;
import com.fenvaro.photos.id.common.widgets.TrimIDPhoto;

import java.math.BigDecimal;
import java.nio.ByteBuffer;

import action.GroupLoadCallback;
import action.NavigationClickListener;

import adapter.CategoryAdapter;
import adapter.DpiListener;
import adapter.ProgressListener;

import ads.BannerAdHelper;

import anim.FoldUpdateListener;

import base.BaseFragment;

import callback.GroupObserver;
import callback.MenuListener;
import callback.SaveCallback;

import child.ChildAdapter;

import core.IDPhotoConfig;
import core.SaveTask;

import custom.CustomSizeDialogHelper;
import custom.CustomSizeListener;

import dialog.LoadingDialog;

import event.DecodeImageEvent;

import idphoto.passport.portrait.R;

import listener.DialogListener;
import listener.PhotoSelectListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shared.SharedHolder;

public class PhotoTrimFragment extends BaseFragment implements View.OnClickListener, DpiListener,
        ProgressListener, PhotoSelectListener, DialogListener, CustomSizeListener {

    public static final int FLAG_NONE = 0x0;

    @Override
    public final int getLayoutId() {
        return R.id.trim_fragment;
    }

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public View rootView;
    public FrameLayout bannerAdLayout;
    public AppCompatImageView customButton, foldButton;
    public AppCompatTextView typeText, cropText, correctionText, progressText;
    public AppCompatImageView progressResetButton;
    public ConstraintLayout cropLayout, correctionLayout, progressLayout;
    /**
     * Holds the crop state in trimPhoto; every image edit below changes that object's matrix or
     * rects and then calls postInvalidate. A non-null value also tells onViewCreated that setup
     * already ran.
     */
    public IDPhotoTrimView trimView;

    public RecyclerView childList;

    public SpecificIDPhoto specificPhoto;
    /**
     * Seeded from IDPhotoConfig in onAttach, then overwritten by normalizePhoto with the dpi of
     * the last normalized photo, so it is the fallback for any later photo whose dpi is 0.
     */
    public int defaultDpi;
    public String selectedLabel;
    /**
     * The progress label is this prefix, a space and the seekbar value, e.g. prefix plus " 12".
     */
    public String progressPrefix;

    public CategoryAdapter categoryAdapter;
    public ChildAdapter childAdapter;

    public DoubleSideSeekbar correctionSeekbar;
    /**
     * Seekbar value already applied to the matrix; onProgressChanged rotates only by the
     * difference from it, and resetProgress sets it back to 0 along with the seekbar.
     */
    public int lastProgress = 0;
    public boolean hasPendingDecode = false;

    /**
     * Candidate dpi values in ascending order; fitDpiToMemory scans them from the end and only
     * tries those placed before the photo's current dpi, so if the current dpi is not in this
     * array, no candidate is tried.
     */
    public final int[] lowDpiSizes = {300, 350, 450, 600};

    public c_2 exitConfirmHelper;
    public final SharedHolder photoSizeListener = new SharedHolder(1, this);
    public CustomSizeDialogHelper customSizeDialogHelper;

    public final i0_2 backPressCallback = new i0_2(6, this, true);

    @Override
    public final void handleBackPress() {
        // When exitConfirmHelper.b() returns true the back press ends here; otherwise the base
        // handling runs.
        if (exitConfirmHelper.b()) {
            return;
        }
        super.handleBackPress();
    }


    /**
     * Animates from the child list's current height to four times it when expanding, or to a
     * quarter when collapsing, over one second; e.g. 200 px becomes 800 or 50. Callers disable
     * foldButton before calling.
     */
    public final void animateFold(boolean isExpand) {
        int start = childList.getHeight();
        int end = isExpand ? start * 4 : start / 4;
        ValueAnimator animator = ValueAnimator.ofInt(start, end);


        animator.addUpdateListener(new FoldUpdateListener(4, this));


        animator.setDuration(1000);
        animator.start();
        animator.addListener(new d_2(3, this));
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Strings are read here because getString needs the fragment to be attached to a context.
        selectedLabel = getString(R.string.idPhotos_camera_selected_specific);
        progressPrefix = getString(R.string.idPhotos_position_adjust_correction);
        defaultDpi = IDPhotoConfig.getInstance().defaultDpi;
        exitConfirmHelper = new c_2(context, photoSizeListener);
        customSizeDialogHelper = new CustomSizeDialogHelper(context, this);
        ComponentActivity activity = getActivity();
        if (activity != null) {
            // The callback is tied to this fragment's lifecycle, so the dispatcher drops it once
            // the fragment is destroyed; T() only disables it.
            activity.getOnBackPressedDispatcher().addCallback(this, backPressCallback);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the same cached view keeps trimView set, which is what makes onViewCreated
        // skip its one-time setup.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_photo_trim_layout, container, false);
        }
        return rootView;
    }

    @Override
    public final void O() {
        super.O();
        if (bannerAdLayout != null) {
            BannerAdHelper.removeBanner(this, bannerAdLayout);
        }
        // The source bitmap is recycled, and then rootView and trimView are dropped so the next
        // onCreateView inflates a new view and onViewCreated sets it up.
        if (trimView != null) {
            TrimIDPhoto bmp = trimView.trimPhoto;
            if (bmp != null) {
                Bitmap bitmap = bmp.sourceBitmap;
                if (bitmap != null && !bitmap.isRecycled()) {
                    bmp.sourceBitmap.recycle();
                }
            }
        }
        rootView = null;
        trimView = null;
    }

    @Override
    public final void P() {
        super.P();
        // Pairs with the register in onViewCreated, which checks isRegistered first so that a
        // second view creation cannot register twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void T() {
        super.T();
        backPressCallback.setEnabled(false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The shared holder is created lazily, and its data is observed before the early return
        // below, so each new view lifecycle owner gets its own observer even for a cached view.
        if (SharedHolder.instance == null) {
            SharedHolder.instance = new SharedHolder(2);
        }
        SharedHolder holder = SharedHolder.instance;
        ((k0_2) holder.data).d(getViewLifecycleOwner(), new GroupObserver(this, holder, 1));

        // The view is cached, so the setup below only runs once per inflated view
        if (trimView != null) {
            return;
        }

        Toolbar toolbar = view.findViewById(R.id.photo_trim_toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(15, this));
        toolbar.setOnMenuItemClickListener(new MenuListener(this, 3));
        view.findViewById(R.id.photo_trim_search_view).setOnClickListener(this);


        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        trimView = view.findViewById(R.id.photo_trim_photo_view);
        HeadOutlineView headView = view.findViewById(R.id.photo_trim_head_view);
        trimView.setHeadView(headView);


        childList = view.findViewById(R.id.photo_trim_category_child_list);
        cropText = view.findViewById(R.id.photo_trim_crop);
        // The crop tab starts selected; onClick keeps the crop and correction tabs mutually
        // exclusive from this state.
        cropText.setSelected(true);

        foldButton = view.findViewById(R.id.photo_trim_fold);
        // Selected means the child list is expanded: a click then calls animateFold(false) and
        // clears the state.
        foldButton.setSelected(true);
        foldButton.setOnClickListener(this);
        customButton = view.findViewById(R.id.photo_trim_custom);
        customButton.setOnClickListener(this);
        typeText = view.findViewById(R.id.photo_trim_type);
        cropLayout = view.findViewById(R.id.photo_trim_crop_layout);
        cropLayout.setOnClickListener(this);
        correctionLayout = view.findViewById(R.id.photo_trim_correction_layout);
        cropText = view.findViewById(R.id.photo_trim_crop);
        correctionText = view.findViewById(R.id.photo_trim_correction);
        cropText.setOnClickListener(this);
        correctionText.setOnClickListener(this);

        view.findViewById(R.id.photo_trim_mirror).setOnClickListener(this);
        view.findViewById(R.id.photo_trim_rotate).setOnClickListener(this);
        correctionSeekbar = view.findViewById(R.id.photo_trim_correction_progress);
        correctionSeekbar.addListener(this);
        // The seekbar is capped at 45, and each unit is applied as one degree of rotation in
        // onProgressChanged.
        correctionSeekbar.setMax(45);

        progressText = view.findViewById(R.id.photo_trim_progress_txt);
        progressText.setText(progressPrefix + " 0");
        progressResetButton = view.findViewById(R.id.photo_trim_progress_reset);
        progressResetButton.setOnClickListener(this);
        progressLayout = view.findViewById(R.id.photo_trim_txt_layout);
        bannerAdLayout = view.findViewById(R.id.banner_ad_layout);
        BannerAdHelper.showBanner(this, bannerAdLayout);


        Context context = getContext();
        if (context != null) {
            categoryAdapter = new CategoryAdapter(context, this);
            RecyclerView list = view.findViewById(R.id.photo_trim_category_list);
            list.setAdapter(categoryAdapter);
            list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            childAdapter = new ChildAdapter(context, this);
            LinearLayoutManager foldLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            childList.setAdapter(childAdapter);
            childList.setLayoutManager(foldLayoutManager);

            // The database is obtained through AppInitializer, which runs the initializer on first
            // use and returns the same component afterwards.
            IDPhotoDatabase db = (IDPhotoDatabase) AppInitializer
                    .getInstance(requireContext())
                    .initializeComponent(IDPhotoDatabaseInitializer.class);
            // The common group is loaded by default and recorded as the selected group, so
            // loadGroup restores the checked row only when the user returns to this key.
            db.specificDao().getByGroup("specific_group_common_key")
                    .d(getViewLifecycleOwner(), new GroupLoadCallback(4, this));
            childAdapter.selectedGroupKey = "specific_group_common_key";
        }

        Bundle args = getArguments();
        // With an imageUri argument, a background thread is started with the Uri and the content
        // resolver; without arguments no image is loaded here.
        if (args != null) {
            Uri uri = args.getParcelable("imageUri");
            Activity activity = getActivity();
            if (activity != null) {
                ContentResolver resolver = activity.getContentResolver();
                new Thread(new j_2(uri, resolver, 14)).start();
            }
        }
    }





    @Override
    public final void onPhotoSelected(SpecificIDPhoto photo) {
        specificPhoto = photo;
        // Without trimView the photo is stored but not normalized or shown.
        if (trimView != null) {
            normalizePhoto(specificPhoto);
            resetProgress();
        }
        // Collapses only when expanded, and disables the fold button while the animation runs.
        if (foldButton.isSelected()) {
            animateFold(false);
            foldButton.setSelected(false);
            foldButton.setEnabled(false);
        }
        String sampleWord = buildLabel(specificPhoto);

        typeText.setText(sampleWord);
        // A full rebind happens only when a child row is actually checked.
        if (childAdapter.checkedPosition != -1) {
            childAdapter.selectedPosition = -1;
            childAdapter.checkedPosition = -1;
            childAdapter.notifyDataSetChanged();
        }
        customButton.setSelected(true);
    }

    /**
     * For example, if the label were "Selected", the name "Passport" and formatSize returned
     * "35x45mm", the result would be "Selected[Passport]-35x45mm".
     */
    public final String buildLabel(SpecificIDPhoto specificIDPhoto) {
        String bodyPart = selectedLabel
                + '['
                + getString(specificIDPhoto.nameResId)
                + "]-" + specificIDPhoto.formatSize(specificIDPhoto.unit);
        return bodyPart;
    }

    /**
     * Turns the photo's physical size into pixels at its dpi and writes the dpi and pixel size
     * back into the same object. The unit bits are tested in order 0x8, 0x2, 0x4, so the first
     * match wins. With no matching bit, the pixel fields are kept.
     */
    public final void normalizePhoto(SpecificIDPhoto idPhoto) {
        int tmpDpi = idPhoto.dpi;
        // A dpi of 0 falls back to the previous defaultDpi, and the dpi used then becomes the new
        // default.
        if (tmpDpi == 0) {
            tmpDpi = defaultDpi;
        }
        defaultDpi = tmpDpi;

        int tmpW = idPhoto.pixelWidth;
        int tmpH = idPhoto.pixelHeight;
        int FLAG = idPhoto.unit;
        if ((FLAG & 0x8) == 0x8) {
            float w = idPhoto.mmWidth;
            // Millimetres to pixels, truncated: 35 mm at 300 dpi gives 35 / 25.4 * 300 = 413.4, so
            // 413.
            tmpW = (int) (w * 1.0f / 25.4f * tmpDpi);

            float h = idPhoto.mmHeight;
            tmpH = (int) (h * 1.0f / 25.4f * tmpDpi);
        } else if ((FLAG & 0x2) == 0x2) {
            float tmpC = idPhoto.inchWidth;
            // Inches to pixels: 2 inches at 300 dpi gives 600.
            tmpW = (int) (tmpC * tmpDpi);
            tmpH = (int) (idPhoto.inchHeight * tmpDpi);
        } else if ((FLAG & 0x4) == 0x4) {
            // For a pixel-based size, the pixels are kept and the millimetre fields are recomputed
            // instead: 413 px at 300 dpi gives 413 / 300 * 25.4 = 34.97.
            float wPixel = idPhoto.pixelWidth * 1.0f / defaultDpi * 25.4f;
            float hPixel = idPhoto.pixelHeight * 1.0f / defaultDpi * 25.4f;

            BigDecimal bigDecimal = new BigDecimal(wPixel);
            // ROUND_DOWN keeps one decimal by truncation, so 34.97 is stored as 34.9.
            bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN);
            float tmpW1 = Float.parseFloat(bigDecimal.toString());

            bigDecimal = new BigDecimal(hPixel);
            bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN);
            float tmpH1 = Float.parseFloat(bigDecimal.toString());
            idPhoto.mmWidth = tmpW1;
            idPhoto.mmHeight = tmpH1;
        }
        idPhoto.dpi = defaultDpi;
        idPhoto.pixelWidth = tmpW;
        idPhoto.pixelHeight = tmpH;
        // trimView receives the updated photo only when it exists.
        if (trimView != null) {
            trimView.setSpecificIDPhoto(idPhoto);
        }
    }

    /**
     * Shows the rows of another group in the child list and records which group is on screen. The
     * check mark is restored only when this key is the group the current selection came from.
     */
    public final void loadGroup(String key) {
        Context context = getContext();
        // Needs the context and the childAdapter created in onViewCreated; before that the call
        // does nothing.
        if (context != null && childAdapter != null) {
            IDPhotoDatabase db = (IDPhotoDatabase) AppInitializer
                    .getInstance(requireContext())
                    .initializeComponent(IDPhotoDatabaseInitializer.class);
            db.specificDao().getByGroup(key)
                    .d(getViewLifecycleOwner(), new GroupObserver(this, key, 2));
            childAdapter.currentGroupKey = key;
            if (key.equals(childAdapter.selectedGroupKey)) {
                childAdapter.checkedPosition = childAdapter.selectedPosition;
            } else {
                childAdapter.checkedPosition = -1;
            }
            childAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onProgressChanged(int progress) {
        // The reset button and the selected state appear only while the value is nonzero.
        if (progress != 0) {
            progressLayout.setSelected(true);
            progressResetButton.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setSelected(false);
            progressResetButton.setVisibility(View.GONE);
        }
        int angle = progress;
        String progressTxt = progressPrefix + ' ' + angle;
        progressText.setText(progressTxt);

        // The rotation step is the change since the last applied value: going from 10 to 15
        // rotates by 5, and from 0 the full value is used.
        float handledAngle = lastProgress == 0 ? progress : (progress - lastProgress);


        if (trimView != null) {
            TrimIDPhoto idPhoto = trimView.trimPhoto;
            // At 0 the straightening is undone with resetCorrection instead of a reverse rotation.
            if (angle == 0) {
                if (idPhoto != null) {
                    idPhoto.resetCorrection();
                    trimView.postInvalidate();
                }
            } else {
                if (idPhoto != null) {

                    // Before the first straightening step, the current targetRect is kept in
                    // savedTargetRect; the rotate button restores it when the rotation returns to
                    // 0.
                    if (idPhoto.correctionAngle == 0) {
                        idPhoto.savedTargetRect.set(idPhoto.targetRect);
                    }

                    if (handledAngle != 0) {
                        RectF c = idPhoto.cropRect;


                        // Rotating around the crop centre keeps the crop frame fixed on screen
                        // while the image turns under it.
                        idPhoto.matrix.postRotate(handledAngle, c.centerX(), c.centerY());
                        idPhoto.updateDisplayRect();
                        // When the rotated image leaves part of the crop uncovered, a scale from
                        // f_2.x, given the total angle including this step, is applied around the
                        // crop centre.
                        if (idPhoto.isCropUncovered()) {
                            RectF originPortrait = idPhoto.bitmapRect;
                            idPhoto.matrix.mapRect(idPhoto.displayRect, originPortrait);


                            float scale = f_2.x(idPhoto.correctionAngle + handledAngle,
                                    c, idPhoto.baseScale, idPhoto.rotationDegrees, idPhoto.cropRegion);
                            idPhoto.matrix.postScale(scale, scale,
                                    c.centerX(), c.centerY());
                            idPhoto.updateDisplayRect();

                        }

                        Matrix matrix = idPhoto.matrix;

                        // targetRect is recomputed from bitmapRect through the updated matrix, and
                        // correctionAngle accumulates the steps so it always equals the total
                        // straightening applied.
                        matrix.mapRect(idPhoto.targetRect, idPhoto.bitmapRect);
                        idPhoto.correctionAngle += handledAngle;
                    }
                    trimView.postInvalidate();
                }
            }
        }
        // Updated even without trimView, so the next step is still measured from this value.
        lastProgress = progress;
    }

    @Override
    public final void fitDpiToMemory() {
        int currentDpi = specificPhoto.dpi;
        int[] sizes = lowDpiSizes;
        int sizeLength = sizes.length;
        boolean continueToTry = false;
        SpecificIDPhoto tempPhoto = new SpecificIDPhoto(specificPhoto.getData().getSpecific(),
                specificPhoto.getData());
        boolean success = false;
        // Walk down from the current dpi and use the first one whose bitmaps can be allocated
        for (int i = sizeLength - 1; i > -1; i--) {
            int tempDpi = sizes[i];
            if (continueToTry) {
                int tmpW = tempPhoto.pixelWidth;
                int tmpH = tempPhoto.pixelHeight;
                boolean enough = true;
                int FLAG = tempPhoto.unit;
                Bitmap srcBmp = trimView.getIDPhoto().sourceBitmap;
                float w = tempPhoto.mmWidth;
                float h = tempPhoto.mmHeight;
                // Here the unit must equal a value exactly to select a conversion; any other value
                // keeps the copy's pixel size.
                if (FLAG == 0x8) {
                    tmpW = (int) (w * 1.0f / 25.4f * tempDpi);
                    tmpH = (int) (h * 1.0f / 25.4f * tempDpi);
                } else if (FLAG == 0x2) {
                    float c = tempPhoto.inchWidth;
                    float r = tempPhoto.inchHeight;
                    tmpW = (int) (c * tempDpi);
                    tmpH = (int) (r * tempDpi);
                } else if (FLAG == 0x4) {
                    // Pixel-based sizes scale by old dpi over new dpi: from 600 to 450 dpi the
                    // factor is 1.333, so 600 px becomes 450 px, and the millimetre values are
                    // divided by the same factor.
                    float scale = tempPhoto.dpi * 1.0f / tempDpi;
                    tmpW = (int) (tmpW / scale);
                    tmpH = (int) (tmpH / scale);
                    w = w / scale;
                    h = h / scale;
                }
                try {
                    // The probe allocates an ARGB bitmap of the target size and a buffer of the
                    // source bitmap's pixel count times 4 bytes, then releases both; an
                    // OutOfMemoryError marks this dpi as too large.
                    Bitmap b = Bitmap.createBitmap(tmpW, tmpH, Bitmap.Config.ARGB_8888);
                    ByteBuffer buffer = ByteBuffer.allocate(srcBmp.getWidth() * srcBmp.getHeight() * 4);
                    b.recycle();
                    buffer.clear();
                } catch (OutOfMemoryError e) {
                    Log.i("TrimFragment", "checkLowerDpi " + e.getMessage());
                    enough = false;
                }

                if (enough) {
                    // The candidate is committed to the copy, with millimetres truncated to one
                    // decimal as in normalizePhoto.
                    tempPhoto.pixelWidth = tmpW;
                    tempPhoto.pixelHeight = tmpH;
                    BigDecimal bigDecimal = new BigDecimal(w);
                    bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN);
                    tempPhoto.mmWidth = Float.parseFloat(bigDecimal.toString());

                    bigDecimal = new BigDecimal(h);
                    bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN);
                    tempPhoto.mmHeight = Float.parseFloat(bigDecimal.toString());
                    tempPhoto.dpi = tempDpi;
                    success = true;

                }
                if (success) {
                    // The trim photo now points at the new copy with its straightening angle
                    // zeroed before the save starts, and the loop stops at the first dpi that
                    // fits.
                    specificPhoto = tempPhoto;
                    TrimIDPhoto idPhoto = trimView.trimPhoto;
                    if (idPhoto != null) {
                        idPhoto.specificIDPhoto = specificPhoto;
                        idPhoto.correctionAngle = 0.0f;
                    }
                    trimView.postInvalidate();

                    Context context = getContext();
                    if (context != null) {
                        savePhoto(context);
                    }
                    break;
                }
            }


            // The match is checked after the trial, so the current dpi itself is never retried;
            // trying begins with the next lower entry.
            if (currentDpi == tempDpi) {
                continueToTry = true;
            }
        }


    }

    /**
     * Resets only the straightening controls and lastProgress; callers undo the image correction
     * themselves, as the mirror, rotate and reset handlers do.
     */
    public final void resetProgress() {
        progressLayout.setSelected(false);
        progressLayout.setActivated(false);
        progressResetButton.setVisibility(View.GONE);
        String progressTxt = progressPrefix + " 0";
        progressText.setText(progressTxt);
        correctionSeekbar.setValue(0);
        // With lastProgress at 0, the next seekbar move rotates by its full value.
        lastProgress = 0;
    }

    @Override
    public final void onSaveRequest() {
        Context context = getContext();
        if (context != null) {
            checkMemoryAndSave(context);
        }
    }

    @Override
    public final void onSaveConfirmed() {
        Context context = getContext();
        if (context != null) {
            savePhoto(context);
        }
    }

    public boolean isSaving = false;

    /**
     * Shows a loading dialog, then runs SaveTask on a new thread with trimView's photo; the
     * SaveCallback gets the dialog and context. trimView must be set when this is called.
     */
    public final void savePhoto(Context context) {
        isSaving = true;
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.showLoading();
        Thread thread = new Thread(new SaveTask(context, trimView.getIDPhoto(),
                new SaveCallback(this, dialog, context, 4)));
        thread.start();
    }

    @Override
    public final int getDpi() {
        int dpi = super.getDpi();
        if (specificPhoto != null) {
            return specificPhoto.dpi;
        }
        return dpi;
    }

    @Override
    public final void onDpiChanged(int dpi) {
        setDpi(dpi, specificPhoto);
        TrimIDPhoto idPhoto = trimView.trimPhoto;
        if (idPhoto != null) {
            idPhoto.specificIDPhoto = specificPhoto;
            idPhoto.correctionAngle = 0.0f;
        }
        trimView.postInvalidate();
    }

    @Override
    public final void onTrackingStopped() {

    }

    @Override
    public final void onTrackingStarted() {

    }

    @Override
    public final void onClick(View view) {
        // Handles every click listener set in onViewCreated, dispatching on the view id.
        int viewId = view.getId();
        if (viewId == R.id.photo_trim_fold) {
            // The fold state is toggled and the button disabled for the length of the animation.
            boolean isFold = view.isSelected();
            animateFold(!isFold);
            view.setSelected(!isFold);
            view.setEnabled(false);
        } else if (viewId == R.id.photo_trim_custom) {
            Dialog dialog = customSizeDialogHelper.dialog;
            // The custom size dialog is shown only if it is not already on screen, so repeated
            // taps do not stack dialogs.
            boolean dialogIsVisible = dialog != null && dialog.isShowing();
            if (!dialogIsVisible) {
                customSizeDialogHelper.show();
            }
        } else if (viewId == R.id.photo_trim_crop) {
            boolean isSelected = view.isSelected();
            // Selecting one tab hides the other tab's panel; tapping the selected tab hides its
            // own panel, which leaves both hidden.
            if (!isSelected) {
                view.setSelected(true);
                correctionText.setSelected(false);
                correctionLayout.setVisibility(View.GONE);
                cropLayout.setVisibility(View.VISIBLE);
            } else {
                cropLayout.setVisibility(View.GONE);
                view.setSelected(false);
            }
        } else if (viewId == R.id.photo_trim_correction) {
            boolean isSelected = view.isSelected();
            if (!isSelected) {
                view.setSelected(true);
                cropText.setSelected(false);
                cropLayout.setVisibility(View.GONE);
                correctionLayout.setVisibility(View.VISIBLE);
            } else {
                correctionLayout.setVisibility(View.GONE);
                view.setSelected(false);
            }
        } else if (viewId == R.id.photo_trim_mirror) {
            if (trimView != null) {
                TrimIDPhoto idPhoto = trimView.trimPhoto;
                if (idPhoto != null) {
                    // Any straightening is undone first; the flip is then applied around the crop
                    // centre and the seekbar is reset to match.
                    if (idPhoto.correctionAngle != 0.0f) {
                        idPhoto.resetCorrection();
                    }
                    Matrix matrix = idPhoto.matrix;

                    RectF c = idPhoto.cropRect;
                    matrix.postScale(-1.0f, 1.0f, c.centerX(), c.centerY());
                    idPhoto.updateDisplayRect();
                    trimView.postInvalidate();
                }
            }
            resetProgress();
        } else if (viewId == R.id.photo_trim_rotate) {
            if (trimView != null) {
                TrimIDPhoto idPhoto = trimView.trimPhoto;
                if (idPhoto != null) {
                    // Each tap rotates by -90 degrees, and -360 wraps to 0, so rotationDegrees
                    // cycles through 0, -90, -180 and -270.
                    idPhoto.rotationDegrees += -90;
                    if (idPhoto.rotationDegrees == -360) {
                        idPhoto.rotationDegrees = 0;
                    }
                    idPhoto.resetCorrection();

                    Matrix matrix = idPhoto.matrix;

                    RectF doc = idPhoto.displayRect;
                    // The quarter turn is taken around the centre of the displayed image, not the
                    // crop frame.
                    matrix.postRotate(-90f, doc.centerX(), doc.centerY());
                    idPhoto.updateDisplayRect();
                    boolean isCropPortrait = idPhoto.isCropUncovered();
                    RectF crop = idPhoto.cropRect;
                    if (isCropPortrait) {
                        // Scale up so the rotated image covers the crop frame again
                        float docW = doc.width();
                        float docH = doc.height();
                        float centerX = doc.centerX();
                        float centerY = doc.centerY();


                        // Example: with the image spanning 0 to 400 and the crop 50 to 350, hDist
                        // is 50 and hScale is 500 / 400 = 1.25; the larger of the two axis scales
                        // is applied.
                        float hDist = Math.max(crop.left - doc.left, doc.right - crop.right);
                        float vDist = Math.max(crop.top - doc.top, doc.bottom - crop.bottom);

                        float hScale = (docW + 2 * hDist) / docW;
                        float vScale = (docH + 2 * vDist) / docH;
                        float scale = Math.max(hScale, vScale);
                        matrix.postScale(scale, scale, centerX, centerY);
                        idPhoto.updateDisplayRect();


                        matrix.mapRect(idPhoto.targetRect, idPhoto.bitmapRect);
                    } else {

                        // Here the scale is computed on a copy of the matrix, so the displayed
                        // image keeps its size and only targetRect gets the mapping.
                        float docW = doc.width();
                        float docH = doc.height();
                        float centerX = doc.centerX();
                        float centerY = doc.centerY();


                        float hDist = Math.min(crop.left - doc.left, doc.right - crop.right);
                        float vDist = Math.min(crop.top - doc.top, doc.bottom - crop.bottom);
                        // Example: an image width of 400 with hDist 50 gives (400 - 100) / 400 =
                        // 0.75, and the larger of the two axis scales is used.
                        float hScale = (docW - 2 * hDist) / docW;
                        float vScale = (docH - 2 * vDist) / docH;

                        float scale = Math.max(hScale, vScale);


                        Matrix temp = new Matrix(matrix);
                        temp.postScale(scale, scale, centerX, centerY);
                        temp.mapRect(idPhoto.targetRect, idPhoto.bitmapRect);
                    }
                    // After a full turn back to 0, targetRect returns to the value saved before
                    // straightening began.
                    if (idPhoto.rotationDegrees == 0) {
                        idPhoto.targetRect.set(idPhoto.savedTargetRect);
                    }
                    trimView.postInvalidate();

                }
            }
            resetProgress();
        } else if (viewId == R.id.photo_trim_progress_reset) {
            // The controls are reset first, then the image's straightening is undone and redrawn.
            resetProgress();
            if (trimView != null) {
                TrimIDPhoto idPhoto = trimView.trimPhoto;
                if (idPhoto != null) {
                    idPhoto.resetCorrection();
                    trimView.postInvalidate();
                }
            }

        } else if (viewId == R.id.photo_trim_search_view) {
            navigate(R.id.action_trim_to_search, null);
        }
    }

    /**
     * MAIN thread mode makes setBitmap run on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDecodeImageEvent(DecodeImageEvent event) {


        // trimView is dropped with the view in O(), while the subscription lasts until P().
        if (trimView != null) {
            trimView.setBitmap(event.bitmap);
        }
    }

    @Override
    public final void checkMemoryAndSave(Context context) {
        SpecificIDPhoto photo = specificPhoto;
        int currentDpi = photo.dpi;
        boolean manualCrop = photo.unit == 4;
        manualCrop = manualCrop && !TextUtils.equals(photo.name, "Custom");
        // Only large outputs are checked against the available memory
        boolean countMemory = currentDpi > 300 && !manualCrop;
        boolean enough = true;
        if (countMemory) {
            photo = specificPhoto;
            // Estimates 4 bytes per pixel: 1200 x 1600 px needs 7,680,000 bytes, compared with the
            // free memory the system reports.
            int photoSize = photo.pixelWidth * photo.pixelHeight * 4;
            ActivityManager.MemoryInfo info = getMemoryInfo();
            // Without memory info the available amount counts as 0, so the check fails and the
            // helper path is taken.
            long availMem = info != null ? info.availMem : 0;
            if (photoSize > availMem) {
                enough = false;
                Log.i("PhotoTrimFragment", "OutOfMemoryError when save id photo");
            }
        }
        if (!enough) {
            // Instead of saving, a c_2 is built with the current dpi, given this fragment in n,
            // and c() is called.
            c_2 helper = new c_2(context, currentDpi);
            helper.n = this;
            helper.c();
        } else {
            savePhoto(context);
        }
    }
}
