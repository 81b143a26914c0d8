/*
 * Shows a saved ID photo with its details and a banner ad, and routes the screen's buttons to
 * background change, annotation, sharing, printing and a full-screen viewer. M reads the incoming
 * bundle into imageUri, specific and photoItem, and onViewCreated then builds the views from those
 * fields, so the fields must be set before the view exists. onClick dispatches on the clicked view
 * id; the background-change path may start background work and records in useBitmapBinder which
 * bundle layout onBitmapReady must later build. paperList feeds both the print button and
 * onPaperSelected, and the first-entry preference is read in M and cleared by showFirstEntryTips.
 */
package com.fenvaro.photos.id.common.ui.fragment;

import ads.AdHelper;

import adapter.PrintPaperAdapter;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import animation.MaskAlphaListener;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.i0_2;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.bean.MatrixValues;
import com.fenvaro.photos.id.common.data.specific.Specific;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;
import com.fenvaro.photos.id.common.ui.activity.IDPhotoViewActivity;
import com.fenvaro.photos.id.common.ui.widget.PagerPrintTips;
import com.fenvaro.photos.id.common.ui.widget.SaveDetailsView;

import compat.MainExecutorApi28;

import concurrent.HandlerExecutor;

import corecompat.ActivityOptionsHelper;
import corecompat.ContextCompatHelper;

import idphoto.passport.portrait.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import kotlinx.coroutines.flow.g_2;

import listener.PaperClickListener;

import navigation.NavHelper;

import print.PhotoPrinter;

import runnables.ContextRunnable;

import support.BitmapBinder;
import support.PanelTranslateListener;
import support.SaveInsetsListener;

import tasks.FragmentTask;

import viewcompat.ViewCompatState;
import viewcompat.ViewInsetsCompat;
import viewcompat.ViewRunnable;

/**
 * 界面显示保存的图片，并为图片提供一些可选方案，包括更换背景、标注、分享、打印等操作
 */
public class SavedFragment extends BaseFragment implements View.OnClickListener, PaperClickListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Saved photo record; may be null, and most actions then fall back to imageUri.
     */
    public IDPhotoItem photoItem;

    public Uri imageUri;
    public Specific specific;
    public AppCompatImageView imageView;

    /**
     * Enabled and registered in onViewCreated, and switched off in O and when the home button is
     * pressed.
     */
    public final i0_2 backPressedCallback = new i0_2(8, this, true);

    public ConstraintLayout printPaperLayout;

    /**
     * Holds SpecificPaper entries; when null or empty the print button only shows an "unsupported"
     * toast, and onPaperSelected does nothing beyond closing the panel.
     */
    public ArrayList paperList;

    public View printMask;

    // 广告栏
    public FrameLayout bannerAdLayout;

    /**
     * Read with a default of true, so a device that has never stored the preference counts as a
     * first entry.
     */
    public boolean isFirstEntry;
    public SharedPreferences preferences;

    /**
     * True only when photoItem has type 4; it makes the toolbar defer to the activity's back
     * handling and suppresses the first-entry tip.
     */
    public boolean isFromPrintResult;

    /**
     * Set to true for type 2 items and false for type 3 items before their background work starts,
     * then read in onBitmapReady to choose the bundle layout; the plain loadBitmap path leaves it
     * unchanged.
     */
    public boolean useBitmapBinder = false;

    /**
     * Sent to the background-change screen together with matrixValues, and only for type 3 items
     * that are not using the bitmap binder.
     */
    public final RectF positionRectF = new RectF();

    /**
     * Nine floats, the row-major layout of a 3x3 android.graphics.Matrix, wrapped in MatrixValues
     * when passed on.
     */
    public final float[] matrixValues = new float[9];

    @Override
    public final void scanSavedFile() {
        // Returns silently when no context is available.
        Context context = t();
        if (context != null) {
            Object lock = ContextCompatHelper.lock;
            Executor executor;
            // API 28 and later use the context's main executor; older builds wrap a Handler on the
            // main looper, so in both cases the ContextRunnable runs on the main thread.
            if (Build.VERSION.SDK_INT >= 28) {
                executor = MainExecutorApi28.getMainExecutor(context);
            } else {
                Handler handler = new Handler(context.getMainLooper());
                executor = new HandlerExecutor(0, handler);
            }
            executor.execute(new ContextRunnable(context, 2));
        }
    }

    @Override
    public final void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        Bundle bundle = this.q;
        // Without a bundle, imageUri, specific and photoItem stay null and isFromPrintResult stays
        // false.
        if (bundle != null) {
            imageUri = bundle.getParcelable("imageUri");
            specific = bundle.getParcelable("specific");
            photoItem = bundle.getParcelable("idPhotoItem");
            isFromPrintResult = photoItem != null && photoItem.type == 4;
        }
        preferences = PreferenceManager.getDefaultSharedPreferences(t());
        isFirstEntry = preferences.getBoolean("pref_first_entry_save_view", true);
    }

    @Override
    public final int getFragmentId() {
        return R.id.saved_fragment;
    }

    @Override
    public final void O() {
        super.O();
        // bannerAdLayout is null if no view was ever created, so the banner is only destroyed when
        // one was looked up.
        backPressedCallback.setEnabled(false);
        if (bannerAdLayout != null) {
            AdHelper.destroyBanner(this, bannerAdLayout);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_save_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = r();
        if (activity != null) {
            // The callback is tied to the view lifecycle owner, so the dispatcher drops it when
            // this view is destroyed.
            backPressedCallback.setEnabled(true);
            activity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
        }

        Toolbar saveToolbar = view.findViewById(R.id.save_toolbar);
        saveToolbar.setNavigationOnClickListener(v -> {
            if (isFromPrintResult) {
                FragmentActivity host = r();
                if (host != null) {
                    host.onBackPressed();
                }
            } else {
                // Pops back to home_fragment without removing it, so home ends up on top.
                NavHelper.findNavController(d0()).popBackStack(R.id.home_fragment, false);
            }
        });

        imageView = view.findViewById(R.id.save_img);
        imageView.setOnClickListener(this);

        AppCompatTextView imgType = view.findViewById(R.id.save_img_type);

        SaveDetailsView detailsView = view.findViewById(R.id.save_detail_layout);

        // SpecificIDPhoto details take precedence over photoItem; with neither, the label and
        // details keep their layout defaults.
        if (specific instanceof SpecificIDPhoto) {
            imgType.setText(((SpecificIDPhoto) specific).title);
            detailsView.setSpecific((SpecificIDPhoto) specific);
        } else if (photoItem != null) {
            detailsView.setPhotoItem(photoItem);
            imgType.setText(photoItem.typeName);
        }

        printMask = view.findViewById(R.id.print_mask);
        printMask.setOnClickListener(this);
        printPaperLayout = view.findViewById(R.id.print_paper_layout);


        view.findViewById(R.id.save_home).setOnClickListener(this);
        view.findViewById(R.id.save_change_bg).setOnClickListener(this);
        view.findViewById(R.id.save_photo_annotation).setOnClickListener(this);
        view.findViewById(R.id.save_share).setOnClickListener(this);
        view.findViewById(R.id.save_print).setOnClickListener(this);
        view.findViewById(R.id.save_zoom).setOnClickListener(this);


        // Posted to run later on the UI thread rather than inline during view creation.
        detailsView.post(new ViewRunnable(view, 1));

        ConstraintLayout bottomLayout = view.findViewById(R.id.save_bottom_layout);
        ConstraintLayout printShareLayout = view.findViewById(R.id.print_share_layout);
        printShareLayout.setOnClickListener(this);
        ConstraintLayout printerLayout = view.findViewById(R.id.print_printer_layout);
        printerLayout.setOnClickListener(this);
        RecyclerView printList = view.findViewById(R.id.print_list);
        // photoItem may be null here; this fragment becomes the adapter's listener, so paper taps
        // arrive in onPaperSelected.
        PrintPaperAdapter adapter = new PrintPaperAdapter(photoItem);
        adapter.listener = this;
        printList.setAdapter(adapter);

        bannerAdLayout = view.findViewById(R.id.banner_ad_layout);
        // The banner loaded here is destroyed in O.
        AdHelper.loadBanner(this, bannerAdLayout);

        Context context = t();
        // The print panels, bottom bar, list and adapter all go to one insets listener, which
        // receives the window insets for the root view.
        SaveInsetsListener callback = new SaveInsetsListener(this, view,
                context, printShareLayout, printerLayout, bottomLayout, printList, adapter);
        WeakHashMap viewMap = ViewCompatState.viewMap;
        ViewInsetsCompat.setInsetsListener(view, callback);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.save_home) {
            backPressedCallback.setEnabled(false);
            // The back callback is disabled first so it no longer handles back presses once the
            // user leaves for home.
            NavHelper.findNavController(d0())
                    .popBackStack(R.id.home_fragment, false);
        } else if (id == R.id.save_change_bg) {
            // Nothing happens unless checkReady passes.
            if (!checkReady()) {
                return;
            }
            // Stays true unless a type-specific branch handles the click; a null photoItem, a
            // missing source file or a type outside 0 to 3 all fall through to
            // loadBitmap(imageUri).
            boolean startBinderPipe = true;
            if (photoItem != null) {
                File file = photoItem.sourcePath == null ? null : new File(photoItem.sourcePath);
                if (file != null && file.exists()) {
                    switch (photoItem.type) {
                        case 0:
                        case 1:
                            // Types 0 and 1 navigate straight to the background screen with no
                            // loading dialog and no bitmap work.
                            Bundle args0 = new Bundle();
                            args0.putParcelable("specific", specific);
                            args0.putParcelable("idPhotoItem", photoItem);
                            navigate(idphoto.passport.portrait.R.id.action_saved_to_change_background, args0);
                            startBinderPipe = false;
                            break;
                        case 2: {
                            // Type 2 shows the loading dialog, clears loadCancelled and marks the
                            // binder layout before handing the source file and imageUri to the
                            // executor.
                            loadingDialog.show();
                            loadCancelled = false;
                            useBitmapBinder = true;
                            final Uri uri = imageUri;
                            Executor executor = com.bumptech.glide.e_2.z();
                            executor.execute(new androidx.emoji2.text.n_2(this, file, uri, 8));
                            startBinderPipe = false;
                        }
                        break;
                        case 3: {
                            // Type 3 follows the same steps but with useBitmapBinder false, so
                            // onBitmapReady will add the position rectangle and matrix instead.
                            loadingDialog.show();
                            loadCancelled = false;
                            useBitmapBinder = false;
                            Executor executor = com.bumptech.glide.e_2.z();
                            final IDPhotoItem item = photoItem;
                            executor.execute(new FragmentTask(this, 22, item));
                            startBinderPipe = false;
                        }
                        break;
                    }
                }
            }
            if (startBinderPipe) {
                loadingDialog.show();
                loadCancelled = false;
                loadBitmap(imageUri);
            }
        } else if (id == R.id.save_photo_annotation) {
            boolean startBinderPipe = true;
            if (photoItem != null) {
                File file = null;
                if (photoItem.sourcePath != null) {
                    file = new File(photoItem.sourcePath);
                }
                if (file != null && file.exists()) {
                    // Only types 0 to 3 with an existing source file pass the item itself; every
                    // other case passes just imageUri.
                    if (photoItem.type == 2
                            || photoItem.type == 1
                            || photoItem.type == 0
                            || photoItem.type == 3) {
                        Bundle args0 = new Bundle();
                        args0.putParcelable("idPhotoItem", photoItem);
                        navigate(R.id.action_saved_to_annotation, args0);
                        startBinderPipe = false;
                    }
                }
            }
            if (startBinderPipe) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("imageUri", imageUri);
                navigate(R.id.action_saved_to_annotation, bundle);
            }
        } else if (id == R.id.save_share || id == R.id.print_share_layout) {
            Context context = t();
            boolean result = false;
            // Sharing needs both a context and photoItem, and the uri must pass the
            // content-resolver check; every other outcome ends in the failure toast.
            if (context != null && photoItem != null) {
                final ContentResolver contentResolver = context.getContentResolver();
                Uri uri = photoItem.getUri();
                if (com.bumptech.glide.d_2.R(contentResolver, uri)) {
                    com.bumptech.glide.f_2.W(this, uri, "image/*");
                    result = true;
                }
            }
            if (!result) {
                Toast.makeText(context,
                        R.string.idPhotos_share_failed_tips, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.save_print) {
            if (paperList != null && paperList.size() != 0) {
                // Defaults to the first paper and switches to the first one whose id is 6; for ids
                // [2, 6, 6] the second entry is chosen, and for [1, 3] the first is kept.
                SpecificPaper selected = (SpecificPaper) paperList.get(0);
                Iterator iterator = paperList.iterator();
                while (iterator.hasNext()) {
                    SpecificPaper paper = (SpecificPaper) iterator.next();
                    if (6 == (int) paper.id) {
                        selected = paper;
                        break;
                    }
                }
                Bundle args0 = new Bundle();
                args0.putParcelable("idPhotoItem", photoItem);
                args0.putParcelable("printPaper", selected);
                navigate(R.id.action_saved_to_print_preview, args0);
            } else {
                Toast.makeText(t(), R.string.pager_print_unsupported, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.print_mask) {
            // 事件拦截
        } else if (id == R.id.save_zoom) {
            openPhotoViewer();
        } else if (id == R.id.save_img) {
            openPhotoViewer();
        } else if (id == R.id.print_printer_layout) {
            // When showInterstitial returns false, the printer opens directly; when it returns
            // true, the direct call is skipped here.
            if (!AdHelper.showInterstitial(this, new g_2(1, this))) {
                openFileExternally();
            }
        }
    }

    /**
     * Needs an activity and photoItem.filePath; a null path returns without feedback, while a path
     * to a missing file shows a toast.
     */
    public final void openFileExternally() {
        FragmentActivity activity = r();
        if (activity == null) {
            return;
        }
        PhotoPrinter shareUtils = new PhotoPrinter(activity);
        shareUtils.scaleMode = Intent.FLAG_GRANT_READ_URI_PERMISSION;
        String newFileName = photoItem == null ? null : photoItem.filePath;
        if (newFileName != null) {
            File f = new File(newFileName);
            if (f.exists()) {
                // File and activity lookup failures from printImage are only logged; the user sees
                // no message.
                try {
                    Uri fileUri = Uri.fromFile(f);
                    String mime = photoItem.mimeType;
                    shareUtils.printImage(fileUri, mime);
                } catch (FileNotFoundException e) {
                    Log.i("SavedFragment", "FileNotFoundException  " + e.getMessage());
                } catch (ActivityNotFoundException e2) {
                    Log.i("SavedFragment", "ActivityNotFoundException  " + e2.getMessage());
                }
            } else {
                Toast.makeText(activity, R.string.fenvaro_file_not_found_msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void openPhotoViewer() {
        FragmentActivity activity = r();
        if (activity == null) {
            return;
        }
        // Without an activity or photo item there is nothing to show, so the viewer is not opened.
        if (photoItem == null) {
            return;
        }
        Intent intent = new Intent(activity, IDPhotoViewActivity.class);
        intent.putExtra("idPhotoItem", photoItem);
        // The shared-element transition uses imageView with the photo id as its name, so id 42
        // becomes "42".
        startActivity(intent, ActivityOptionsHelper.makeSceneTransitionAnimation(activity, imageView, String.valueOf(photoItem.id)).toBundle());
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap, Rect faceBorder) {
        // specific and faceBorder are always included; the bitmap is passed as a binder rather
        // than parceled, and only in the two branches below.
        Bundle bundle = new Bundle();
        bundle.putParcelable("specific", specific);
        bundle.putParcelable("faceBorder", faceBorder);
        if (useBitmapBinder) {
            // Binder mode 0 goes with the item itself; this is the path marked for type 2 items in
            // onClick.
            BitmapBinder bitmapBinder = new BitmapBinder(bitmap, 0);
            bundle.putBinder("bitmapBinder", bitmapBinder);
            bundle.putParcelable("idPhotoItem", photoItem);
        } else if (photoItem != null && photoItem.type == 3) {
                // Type 3 without the binder flag uses mode 1 and sends the position rectangle and
                // matrix instead of the item.
                bundle.putBinder("bitmapBinder", new BitmapBinder(bitmap, 1));

                bundle.putParcelable("positionRectF", positionRectF);
                bundle.putParcelable("matrixArray", new MatrixValues(matrixValues));

        }
        navigate(R.id.action_saved_to_change_background, bundle);
    }

    @Override
    public final void onPaperSelected(int position) {
        // The panel is closed first, so an out-of-range position or a null list still hides it.
        togglePrintPanel(false);
        if (paperList != null && position >= 0 && position < paperList.size()) {
            SpecificPaper printPaper = (SpecificPaper) paperList.get(position);
            Bundle args0 = new Bundle();
            args0.putParcelable("idPhotoItem", photoItem);
            args0.putParcelable("printPaper", printPaper);
            navigate(R.id.action_saved_to_print_preview, args0);
        }
    }


    /**
     * Static helper that takes the fragment explicitly; print-result visits never show the tip.
     */
    public static void showFirstEntryTips(SavedFragment fragment, View rootView, int upgradeRight) {
        if (fragment.isFromPrintResult) {
            return;
        }
        if (fragment.isFirstEntry) {
            fragment.isFirstEntry = false;
            // The flag is cleared in memory and then saved with apply, which writes in the
            // background, so later calls on this fragment skip the tip even before the write
            // finishes.
            fragment.preferences.edit().putBoolean("pref_first_entry_save_view", fragment.isFirstEntry).apply();
            PagerPrintTips pagerPrintTips = rootView.findViewById(R.id.high_light);
            pagerPrintTips.setVisibility(View.VISIBLE);
            pagerPrintTips.upgradeRight = upgradeRight;
            float n = fragment.e0().getResources().getDimension(R.dimen.spec_high_light_padding);
            View printButton = rootView.findViewById(R.id.save_print);
            // Padding is zero in the first and third slots and n in the second and fourth, using a
            // dimension resource read through the fragment.
            float[] padding = {0, n, 0, n};
            pagerPrintTips.highlightView = printButton;
            pagerPrintTips.highlightPadding = padding;
            // Each field change is followed by postInvalidate so the tip redraws with the new
            // highlight and text.
            pagerPrintTips.postInvalidate();
            String text = pagerPrintTips.getContext().getResources().getString(R.string.pager_print_free);
            pagerPrintTips.tipText = text;
            pagerPrintTips.postInvalidate();
        }
    }


    public void togglePrintPanel(boolean show) {
        // The height is read at call time; a panel that has not been laid out yet gives 0, so the
        // translation animates from 0 to 0.
        int translationY = printPaperLayout.getHeight();
        ValueAnimator valueAnimator1 = ValueAnimator.ofFloat(0, translationY);
        valueAnimator1.addUpdateListener(new PanelTranslateListener(SavedFragment.this, translationY, false, 2));

        // The mask alpha fades from 0.6 to 0 over the same 500 ms, alongside the panel
        // translation.
        ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(0.6f, 0);
        valueAnimator2.addUpdateListener(new MaskAlphaListener(3, SavedFragment.this, false));

        valueAnimator1.setDuration(500);
        valueAnimator2.setDuration(500);

        valueAnimator1.start();
        valueAnimator2.start();

    }

}
