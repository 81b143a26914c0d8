/*
 * Runs the screen where the user types a caption onto an ID photo and saves the result at a print
 * dpi. The photo comes from the fragment arguments, either as an image Uri passed to a background
 * thread or as an IDPhotoItem handed to the annotation view. Decoded bitmaps reach the view
 * through the EventBus handler onDecodeImageEvent, and saved draft data comes back through
 * onDecodePbFile. onDecodePbFile rebuilds specificPhoto, the size and dpi record that every save
 * path reads, and restores the caption. Text typed in the input box flows through onTextChanged
 * into the view's annotation photo. onSave either calls savePhoto directly or, when memory looks
 * short above 300 dpi, leaves the choice to onKeepDpi or onLowerDpi.
 */
package com.fenvaro.photos.id.common.ui.fragment;

import ads.BannerAdHelper;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.c_2;
import androidx.appcompat.widget.j_2;
import androidx.fragment.app.i0_2;

import base.BaseEditFragment;

import callback.FragmentCallback;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.pb.IDPhotosPb;
import com.fenvaro.photos.id.common.widgets.AnnotationIDPhoto;
import com.fenvaro.photos.id.common.widgets.IDPhotoAnnotationView;
import com.google.protobuf.GeneratedMessageLite;

import decode.OnDecodePbFileListener;

import dialog.DismissClickListener;

import event.DecodeImageEvent;

import idphoto.passport.portrait.R;

import java.nio.ByteBuffer;

import listener.DraftSaveClickListener;
import listener.FragmentClickListener;
import listener.SaveResultListener;

import loading.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import photo.DpiSettings;
import photo.SavePhotoTask;

import progress.ProgressTracker;

import save.OnDpiChoiceListener;

/**
 * Implements the text watcher, toolbar menu listener, draft decode listener and dpi choice
 * listener itself, so all of those callbacks land on the fields below.
 */
public class AnnotationFragment extends BaseEditFragment implements TextWatcher, Toolbar.OnMenuItemClickListener, OnDecodePbFileListener, OnDpiChoiceListener {
    public final static int NO_DPI = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View rootView;
    public SpecificIDPhoto specificPhoto;
    public IDPhotoItem photoItem;
    public IDPhotoAnnotationView annotationView;
    public AppCompatEditText inputEditText;
    public AppCompatImageView clearInputView;
    public InputMethodManager inputMethodManager;
    public String defaultText;
    public FrameLayout bannerAdLayout;
    /**
     * Starts at 300 and is replaced in onCreate from DpiSettings; createPhoto copies it into each
     * new specificPhoto, and onLowerDpi overwrites it with the dpi it settles on.
     */
    public int dpi = 300;
    /**
     * Set only when a draft is decoded without a photoItem; showDraftSaveTips then shows its
     * confirm dialog and returns true.
     */
    public boolean needSaveTips = false;

    public ProgressTracker progressTracker;
    public c_2 saveChecker;

    /**
     * Filled once in the constructor from getDpiOptions; onLowerDpi scans it from the last index
     * down and probes only the entries that come before the current dpi's index.
     */
    public final int[] dpiOptions;

    public AnnotationFragment() {
        super();
        dpiOptions = getDpiOptions();
    }

    public final FragmentCallback defaultSizeCallback = new FragmentCallback(10, this);

    public final i0_2 backPressedCallback = new i0_2(3, this, true);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        saveChecker = new c_2(context, defaultSizeCallback);

        ComponentActivity activity = getActivity();
        if (activity != null) {
            // Passing this fragment as lifecycle owner ties the callback's registration to the
            // fragment's lifecycle.
            activity.getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DpiSettings bitmapPoolStore = DpiSettings.getInstance();
        // Reads the shared dpi setting so that a specificPhoto built later by createPhoto starts
        // at that value.
        dpi = bitmapPoolStore.dpi;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused while rootView is non-null; onDestroyView clears it, so a
        // recreated view is inflated fresh.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_annotation_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the banner before the view references are dropped.
        if (bannerAdLayout != null) {
            BannerAdHelper.destroyBanner(this, bannerAdLayout);
        }
        if (annotationView != null) {
            if (annotationView.annotationPhoto != null) {
                // Recycles the editing bitmap only if it is still live, then clears every
                // reference to the view and its photo so the destroyed view and its pixels are not
                // kept.
                Bitmap editingBitmap = annotationView.annotationPhoto.bitmap;
                if (editingBitmap != null && !editingBitmap.isRecycled()) {
                    annotationView.annotationPhoto.bitmap.recycle();
                    annotationView.annotationPhoto.bitmap = null;
                }
                annotationView.annotationPhoto = null;
            }
            annotationView = null;
        }
        rootView = null;

        backPressedCallback.b(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with onViewCreated, which creates the tracker and registers this fragment with
        // EventBus.
        progressTracker.stop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (inputEditText != null) {
            // Hides the keyboard only when it is currently attached to the input box.
            if (inputMethodManager != null && inputMethodManager.isActive(inputEditText)) {
                inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings the keyboard back for a visible input box that is not already active;
        // SHOW_IMPLICIT marks the request as not made explicitly by the user.
        if (inputEditText != null && inputEditText.getVisibility() == View.VISIBLE) {
            if (inputMethodManager != null && !inputMethodManager.isActive(inputEditText)) {
                inputEditText.requestFocus();
                inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tracker is made once and stopped in onDestroy; the back callback that onDestroyView
        // disables is enabled again for the new view.
        if (progressTracker == null) {
            progressTracker = new ProgressTracker();
        }
        backPressedCallback.b(true);
        // A view that is still set keeps its listeners and content, so the setup below runs once
        // per view.
        if (annotationView != null) {
            return;
        }
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.annotation_toolbar);
        toolbar.setNavigationOnClickListener(new FragmentClickListener(this, 0));
        toolbar.setOnMenuItemClickListener(this);

        annotationView = (IDPhotoAnnotationView) view.findViewById(R.id.annotation_editor_view);
        annotationView.setOnClickListener(new FragmentClickListener(this, 1));
        annotationView.setDecodePbFileListener(this);

        // EventBus throws when the same subscriber registers twice, which is why this check is
        // needed when the view is created again after onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Bundle arguments = getArguments();
        if (arguments != null) {
            // When both arguments are present, the image Uri is used instead of the IDPhotoItem.
            // The item is still stored in photoItem, and onDecodePbFile later reads its size and
            // dpi.
            Uri targetImageUri = arguments.getParcelable("imageUri");
            IDPhotoItem idPhotoItem = arguments.getParcelable("idPhotoItem");
            photoItem = idPhotoItem;
            Context context = getActivity();
            if (context != null) {
                defaultText = context.getString(R.string.fenvaro_type_something);
                annotationView.setDefaultText(defaultText);
                if (targetImageUri != null) {
                    ContentResolver cr = context.getContentResolver();
                    // The Uri and resolver go to a new thread so that the work on them stays off
                    // the main thread.
                    new Thread(new j_2(targetImageUri, cr, 14)).start();
                } else if (idPhotoItem != null) {
                    annotationView.setPhotoItem(idPhotoItem);
                }
            } else {
                // Without an activity no string resource can be read, so defaultText becomes a
                // single space.
                defaultText = " ";
            }
        }
        inputEditText = (AppCompatEditText) view.findViewById(R.id.annotation_input);
        inputEditText.addTextChangedListener(this);

        clearInputView = (AppCompatImageView) view.findViewById(R.id.annotation_clear_input);
        clearInputView.setOnClickListener(new FragmentClickListener(this, 2));

        bannerAdLayout = (FrameLayout) view.findViewById(R.id.banner_ad_layout);
        BannerAdHelper.loadBanner(this, bannerAdLayout);
    }

    @Override
    public int getDpi() {
        // The dpi of a built specificPhoto comes first; until one exists, the base class value is
        // returned.
        if (specificPhoto != null) {
            return specificPhoto.dpi;
        }
        return super.getDpi();
    }

    @Override
    public void onDpiSelected(int dpi) {
        // setPhotoDpi needs a photo record, so one sized from the annotation bounds is built first
        // when none exists.
        if (specificPhoto == null) {
            setDefaultPhotoSize();
        }
        super.setPhotoDpi(dpi, specificPhoto);
    }

    @Override
    public void onSaveClick() {
        if (saveChecker.b()) {
            return;
        }
        super.onSaveClick();
    }

    @Override
    public void onKeepDpi() {
        Context context = getContext();
        // Without a context no loading dialog can be shown, so nothing is saved.
        if (context != null) {
            savePhoto(context);
        }
    }

    @Override
    public boolean showDraftSaveTips(Context context) {
        // Returns true after showing the dialog so the caller can stop its own handling; false
        // means no prompt was needed.
        if (needSaveTips) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            AlertDialog dialog = builder.setMessage(R.string.idPhotos_draft_save_tips)
                    .setPositiveButton(R.string.ok,
                            new DraftSaveClickListener(this, context, 0))
                    .setNegativeButton(R.string.cancel, new DismissClickListener(1)).create();
            dialog.show();
            return true;
        }
        return false;
    }

    @Override
    public void onSave(Context context) {
        if (specificPhoto == null) {
            setDefaultPhotoSize();
        }
        SpecificIDPhoto targetPhoto = specificPhoto;
        int targetDpi = targetPhoto.dpi;
        boolean lowMemory;
        // Above 300 dpi, offer a lower dpi when the full-size bitmap would not fit in available memory
        if (targetDpi > 300) {
            // Estimates the ARGB_8888 size at four bytes per pixel, so 1200 x 1800 gives 8,640,000
            // bytes, and compares it with availMem. When getMemoryInfo returns null the limit is
            // 0, so any photo above 300 dpi counts as low memory.
            int requiredBytes = targetPhoto.width * targetPhoto.height * 4;
            ActivityManager.MemoryInfo memoryInfo = getMemoryInfo();
            if (requiredBytes > (memoryInfo != null ? memoryInfo.availMem : 0L)) {
                Log.i("AnnotationFragment", "OutOfMemoryError when save id photo");
                lowMemory = true;
            } else {
                lowMemory = false;
            }
        } else {
            lowMemory = false;
        }
        if (lowMemory) {
            // This branch does not call savePhoto itself; it passes the current dpi and stores
            // this fragment in the n field before calling c().
            c_2 dpiDialog = new c_2(context, targetDpi);
            dpiDialog.n = this;
            dpiDialog.c();
        } else {
            savePhoto(context);
        }
    }


    /**
     * Uses the annotation photo's bounds, truncated to whole pixels, as the output size; bounds of
     * 413.7 by 531.2 give 413 by 531.
     */
    public void setDefaultPhotoSize() {
        AnnotationIDPhoto idPhoto = annotationView.getIDPhoto();
        int width = (int) idPhoto.bounds.width();
        int height = (int) idPhoto.bounds.height();
        createPhoto(width, height);
    }

    /**
     * Builds the record from the current dpi field and lets the base class apply that dpi before
     * the record becomes specificPhoto.
     */
    public void createPhoto(int width, int height) {
        // 设置一个默认的值供后面使用
        SpecificIDPhoto targetPhoto = new SpecificIDPhoto("Annotation",
                4);
        targetPhoto.specificName = "Annotation";
        targetPhoto.dpi = dpi;
        targetPhoto.titleResId = R.string.idPhotos_photo_edit;
        targetPhoto.width = width;
        targetPhoto.height = height;
        super.setPhotoDpi(dpi, targetPhoto);
        specificPhoto = targetPhoto;
    }

    @Override
    public int getFragmentId() {
        return R.id.annotation_fragment;
    }

    @Override
    public void onShareClick() {
        // Sharing goes through the same checks as saving.
        onSaveClick();
    }


    public void savePhoto(Context context) {
        // The dialog is shown on the calling thread before the work starts. It is passed, with the
        // context, to the result listener of the background SavePhotoTask, which also receives the
        // shared progressTracker.
        final LoadingDialog progressDialog = new LoadingDialog(context);
        progressDialog.show();
        if (specificPhoto == null) {
            setDefaultPhotoSize();
        }
        new Thread(
                new SavePhotoTask(context, annotationView.getIDPhoto(), specificPhoto, new SaveResultListener(this, progressDialog, context, 0), progressTracker)).start();
    }

    @Override
    public void onLowerDpi() {
        SpecificIDPhoto targetPhoto = specificPhoto;
        int targetDpi = targetPhoto.dpi;
        boolean isTargetFound = false;
        int[] options = dpiOptions;
        int length = options.length;
        // Works on a copy so that specificPhoto is replaced only when a lower dpi passes the
        // probe.
        SpecificIDPhoto copiedPhoto = new SpecificIDPhoto(targetPhoto);
        // Try the dpi options below the current one, from highest to lowest, and save with the first that fits in memory
        for (int i = length - 1; i > -1; i--) {
            int dpi = options[i];
            if (isTargetFound) {
                Bitmap originalBitmap = annotationView.getIDPhoto().bitmap;
                // Scales the size by the dpi ratio; going from 600 to 300 dpi gives a scale of
                // 2.0, so a 2400 x 3600 photo is probed at 1200 x 1800.
                float scale = 1.0F * copiedPhoto.dpi / dpi;
                int reqWidth = (int) (copiedPhoto.width / scale);
                int reqHeight = (int) (copiedPhoto.height / scale);
                boolean result;
                // Probes memory by allocating a bitmap of the new size plus a buffer the size of
                // the current bitmap and releasing both at once; an OutOfMemoryError moves the
                // loop on to the next lower option.
                try {
                    Bitmap tempBitmap = Bitmap.createBitmap(reqWidth, reqHeight, Bitmap.Config.ARGB_8888);
                    ByteBuffer byteBuffer = ByteBuffer.allocate(originalBitmap.getWidth() * originalBitmap.getHeight() * 4);
                    tempBitmap.recycle();
                    byteBuffer.clear();
                    result = true;
                } catch (OutOfMemoryError error) {
                    Log.i("AnnotationFragment", "checkLowerDpi " + error.getMessage());
                    result = false;
                }
                if (result) {
                    copiedPhoto.dpi = dpi;
                    // Also updates the field, so a later createPhoto uses the lowered dpi.
                    this.dpi = dpi;
                }
                if (result) {
                    specificPhoto = copiedPhoto;
                    Context context = getContext();
                    if (context != null) {
                        savePhoto(context);
                    }
                    return;
                }
            }
            // The flag is set after the probe above, so the current dpi itself is never probed. If
            // the current dpi is absent from dpiOptions, sits at index 0, or every lower probe
            // fails, the method returns without saving.
            if (targetDpi == dpi) {
                isTargetFound = true;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (annotationView != null) {
            // Non-empty text is copied into the annotation photo with its text color set again,
            // and postInvalidate redraws the view.
            if (s != null && s.length() > 0) {
                clearInputView.setVisibility(View.VISIBLE);
                String text = s.toString();
                AnnotationIDPhoto annotationPhoto = annotationView.annotationPhoto;
                if (annotationPhoto != null) {
                    annotationPhoto.textPaint.setColor(annotationPhoto.textColor);
                    annotationPhoto.setText(text);
                }
                annotationView.postInvalidate();
            } else {
                // Clearing the box puts back the default caption and hides the clear button.
                annotationView.setDefaultText(defaultText);
                clearInputView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.key_id_photos_save) {
            onSaveClick();
        }
        // Returns false for every item, including save, so the click is reported as not consumed.
        return false;
    }

    @Override
    public void onDecodePbFile(GeneratedMessageLite message) {
        // A plain specific draft carries its own size record, which becomes specificPhoto
        // directly.
        if (message instanceof IDPhotosPb.SpecificSavePb) {
            IDPhotosPb.SpecificSavePb pb = (IDPhotosPb.SpecificSavePb) message;
            specificPhoto = new SpecificIDPhoto(pb.getSpecific().getSpecific(),
                    pb.getSpecific());
        } else if (message instanceof IDPhotosPb.AnnotationSavePb) {
            IDPhotosPb.AnnotationSavePb pb = (IDPhotosPb.AnnotationSavePb) message;
            // When a photoItem came in the arguments, its size and dpi override the draft's stored
            // result size. Without one, the result size is used and needSaveTips is set.
            if (photoItem != null) {
                SpecificIDPhoto targetPhoto = new SpecificIDPhoto("Annotation",
                        4);
                targetPhoto.titleResId = R.string.idPhotos_photo_edit;
                targetPhoto.specificName = "Annotation";
                targetPhoto.dpi = photoItem.dpi;
                targetPhoto.width = photoItem.width;
                targetPhoto.height = photoItem.height;
                super.setPhotoDpi(photoItem.dpi, targetPhoto);
                specificPhoto = targetPhoto;
            } else {
                needSaveTips = true;
                createPhoto(pb.getResult().getWidth(), pb.getResult().getHeight());
            }
            // The saved caption is restored only when it was not the default. setText fires
            // onTextChanged, which pushes the caption into the annotation photo, and the cursor is
            // then moved to its end.
            if (!pb.getIsDefault()) {
                String annotationText = pb.getText();
                if (annotationText != null) {
                    inputEditText.setText(annotationText);
                    inputEditText.setSelection(annotationText.length());
                }
            }
        } else if (message instanceof IDPhotosPb.ChangeBgSavePb) {
            // Background-change drafts are sized the same way but named ChangeBackground, and they
            // carry a caption only when containAnnotation is set.
            IDPhotosPb.ChangeBgSavePb pb = (IDPhotosPb.ChangeBgSavePb) message;
            if (photoItem != null) {
                SpecificIDPhoto targetPhoto = new SpecificIDPhoto("ChangeBackground",
                        4);
                targetPhoto.titleResId = R.string.idPhotos_photo_edit;
                targetPhoto.specificName = "ChangeBackground";
                targetPhoto.dpi = photoItem.dpi;
                targetPhoto.width = photoItem.width;
                targetPhoto.height = photoItem.height;
                super.setPhotoDpi(photoItem.dpi, targetPhoto);
                specificPhoto = targetPhoto;
            } else {
                needSaveTips = true;
                createPhoto(pb.getResult().getWidth(), pb.getResult().getHeight());
            }
            if (pb.getContainAnnotation() && !pb.getAnnotationDefault()) {
                String annotationText = pb.getAnnotationText();
                if (annotationText != null) {
                    inputEditText.setText(annotationText);
                    inputEditText.setSelection(annotationText.length());
                }
            }
        }
    }

    /**
     * Delivered on the main thread because it changes the view. It does nothing once
     * annotationView has been cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDecodeImageEvent(DecodeImageEvent messageEvent) {
        if (annotationView == null) {
            return;
        }
        Bitmap decodedBitmap = messageEvent.bitmap;
        AnnotationIDPhoto annotationPhoto = annotationView.annotationPhoto;
        if (annotationPhoto != null) {
            // The new bitmap may differ in size from the old one, so requestLayout follows to ask
            // for a fresh layout pass.
            annotationPhoto.setBitmap(decodedBitmap, true);
        }
        annotationView.requestLayout();
    }


}
