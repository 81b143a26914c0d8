/*
 * Shows one ID photo specification passed in the "specific" argument, lets the user change its
 * dpi, and starts picking a photo from the gallery or the camera. onViewCreated copies the
 * argument into specificPhoto and dpi. refreshSizeLabels then derives the millimetre and pixel
 * sizes, writes them back into specificPhoto and hands it to the sample view. onDpiSelected reruns
 * that path with an index into dpiOptions. A gallery result stores its first URI in imageUri for
 * loadImage, and onImageReady bundles specificPhoto, the face rectangle and imageUri for the
 * position-adjust screen before clearing imageUri.
 */
package com.fenvaro.photos.id.common.ui.fragment;

import ads.AdHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.FragmentPickerOptions;
import app.ProChecker;

import base.PhotoPickFragment;

import click.ToolbarClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenvaro.photos.id.common.data.specific.Specific;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.widgets.IDPhotoView;
import com.google.android.material.internal.d0_2;

import config.AppConfig;

import core.BitmapSwapJob;
import core.PhotoViewModel;

import coroutines.CoroutineDispatchers;

import dialog.DpiPickerDialog;
import dialog.PhotoPickerCallback;
import dialog.PickerOptions;

import idphoto.passport.portrait.R;

import java.math.BigDecimal;
import java.util.ArrayList;

import lifecycle.ViewModelProvider;

import menu.MenuProviderCallback;

import picker.GalleryPicker;

import support.SampleLoadListener;

import upgrade.ProUpgrader;

public class SpecificFragment extends PhotoPickFragment implements View.OnClickListener,
        Toolbar.OnMenuItemClickListener, PhotoPickerCallback {

    public View rootView;
    public FrameLayout adLayout;
    public DisplayMetrics displayMetrics;

    public TextView descInchSizeSummary;
    public TextView descPixelSizeSummary;
    public TextView descDpiSummary;

    public PhotoViewModel viewModel;
    public IDPhotoView sampleView;
    public Bitmap sampleBitmap;
    public SpecificIDPhoto specificPhoto;
    /**
     * Position of dpi inside dpiOptions; it is passed to DpiPickerDialog so the dialog opens on
     * the current value.
     */
    public int dpiIndex;
    public int dpi;
    public int pendingDpi;
    /**
     * Order matters: onViewCreated maps 300..1200 to indexes 0..4 and onDpiSelected reads dpi back
     * by index, so both must agree with this array.
     */
    public final int[] dpiOptions = {300, 350, 450, 600, 1200};
    public static final int DEFAULT_INDEX = 0;
    public Uri imageUri;

    @Override
    public boolean isAdEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.id.specific_fragment;
    }


    /**
     * Screen metrics are captured here because onCreateView needs heightPixels before any view
     * exists. The view model comes from a provider built on the host activity rather than on this
     * fragment.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        viewModel = new ViewModelProvider(requireActivity()).get(PhotoViewModel.class);
    }

    /**
     * The view is inflated only while rootView is null. A display 1920 pixels high or less gets
     * the low layout, and 1921 or more gets the regular one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(displayMetrics.heightPixels <= 1920 ? R.layout.fragment_specific_low : R.layout.fragment_specific, container, false);
        }
        return rootView;
    }

    /**
     * Clearing rootView and sampleView makes the next onCreateView inflate afresh and lets
     * onViewCreated pass its early return and rebuild the screen. The sample bitmap is recycled
     * only if it is not already recycled.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adLayout != null) {
            AdHelper.destroy(this, adLayout);
        }
        if (rootView != null) {
            rootView = null;
        }
        if (sampleView != null) {
            if (sampleView.bitmap != null && !sampleView.bitmap.isRecycled()) {
                sampleView.bitmap.recycle();
                sampleView.bitmap = null;
            }
            sampleView = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, before the early return, so pickerCallback is bound to each
        // new view lifecycle owner.
        w().a0(getViewLifecycleOwner(), pickerCallback);
        // A non-null sampleView means the widgets are already set up for this view, so the setup
        // below is skipped.
        if (sampleView != null) {
            return;
        }
        Toolbar toolbar = view.findViewById(R.id.specific_toolbar);
        toolbar.setNavigationOnClickListener(new ToolbarClickListener(21, this));
        toolbar.setOnMenuItemClickListener(this);

        sampleView = view.findViewById(R.id.specific_sample);

        view.findViewById(R.id.specific_pickFromGallery_layout).setOnClickListener(this);
        view.findViewById(R.id.specific_pickFromCamera_layout).setOnClickListener(this);

        TextView descTitle = view.findViewById(R.id.specific_title);
        descInchSizeSummary = view.findViewById(R.id.specific_descInchSizeSummary);
        descPixelSizeSummary = view.findViewById(R.id.specific_descPixelSizeSummary);
        descDpiSummary = view.findViewById(R.id.specific_descDpiSummary);
        descDpiSummary.setOnClickListener(this);

        adLayout = view.findViewById(R.id.specific_ad);
        AdHelper.load(this, adLayout);
        ImageView bgIcon = view.findViewById(R.id.specific_descBackgroundSummary);
        Bundle arguments = getArguments();
        if (arguments != null) {
            Specific specific = arguments.getParcelable("specific");

            if (specific instanceof SpecificIDPhoto) {
                descTitle.setText(specific.title);
                specificPhoto = (SpecificIDPhoto) specific;
                sampleView.setSpecificIdPhoto(specificPhoto);
                sampleView.setEditor(false);
                dpi = specificPhoto.dpi;
                // A dpi of 0 in the specification means none was given, and the app-wide default
                // is used instead.
                if (dpi == 0) {
                    dpi = AppConfig.get().defaultDpi;
                }
                // If dpi matches none of the five options, dpiIndex keeps its earlier value, which
                // is 0 on a fresh fragment.
                if (dpi == 300) {
                    dpiIndex = 0;
                } else if (dpi == 350) {
                    dpiIndex = 1;
                } else if (dpi == 450) {
                    dpiIndex = 2;
                } else if (dpi == 600) {
                    dpiIndex = 3;
                } else if (dpi == 1200) {
                    dpiIndex = 4;
                }
                // Must run after specificPhoto and dpi are set, since it reads both and writes
                // them back into the photo.
                refreshSizeLabels();
                bgIcon.setImageTintList(((SpecificIDPhoto) specific).backgroundTint);
            }


            // Load the sample photo
            RequestBuilder requestBuilder = (RequestBuilder) Glide.with(sampleView)
                    .b()
                    .load("file:///android_asset/sample/sample.webp")
                    .override(370, 370);
            // The listener receives this fragment, and the 370 by 370 override bounds the size of
            // the asset as it is loaded.
            requestBuilder.into(new SampleLoadListener(this), null, requestBuilder, AdHelper.mainExecutor);
        }
    }

    /**
     * Requires specificPhoto, the three summary TextViews and sampleView to be set, so it is only
     * valid after onViewCreated has found a SpecificIDPhoto argument.
     */
    public final void refreshSizeLabels() {
        int flag = specificPhoto.sizeFlags;
        String inchSizeStr;
        // Bit 0x4 shows a millimetre size computed from pixels. Example: 413x531 px at 300 dpi
        // gives 413/300*25.4 = 34.967, which becomes 34.9, and 44.958, which becomes 44.9, so the
        // label reads "34.9x44.9 mm".
        if ((flag & 0x4) == 4) {
            // Millimetre size derived from the pixel size at the current dpi, truncated to one decimal
            float mmWidth = Float.parseFloat(new BigDecimal(specificPhoto.pixelWidth * 1.0f / dpi * 25.4f).setScale(1, BigDecimal.ROUND_DOWN).toString());
            float mmHeight = Float.parseFloat(new BigDecimal(specificPhoto.pixelHeight * 1.0f / dpi * 25.4f).setScale(1, BigDecimal.ROUND_DOWN).toString());
            inchSizeStr = mmWidth + "x" + mmHeight + " mm";
            specificPhoto.mmWidth = mmWidth;
            specificPhoto.mmHeight = mmHeight;
        } else {
            // Without bit 0x4 the label text comes entirely from the photo's own formatter for
            // this flag value.
            inchSizeStr = specificPhoto.formatSize(flag);
        }
        descInchSizeSummary.setText(inchSizeStr);
        int width = specificPhoto.pixelWidth;
        int height = specificPhoto.pixelHeight;
        // The pixel size is recomputed from inches (bit 0x2) or from millimetres (bit 0x8), and
        // inches win if both bits are set. Example: 2 in at 300 dpi gives 600 px, and 34.9 mm at
        // 300 dpi gives (int)(34.9/25.4*300) = 412 px. The cast truncates.
        if ((flag & 0x2) == 2) {
            width = (int) (specificPhoto.inchWidth * dpi);
            height = (int) (specificPhoto.inchHeight * dpi);
        } else if ((flag & 0x8) == 8) {
            width = (int) (specificPhoto.mmWidth / 25.4f * dpi);
            height = (int) (specificPhoto.mmHeight / 25.4f * dpi);
        }
        String pixelSize = width + "x" + height + " px";
        descPixelSizeSummary.setText(pixelSize);
        String dpi_desc = getResources().getString(R.string.idPhotos_specificDpi, dpi);
        descDpiSummary.setText(dpi_desc);

        // The computed values are written back, so the next call, such as after a dpi change,
        // starts from these pixel sizes rather than the original ones.
        specificPhoto.pixelWidth = width;
        specificPhoto.pixelHeight = height;
        specificPhoto.dpi = dpi;
        sampleView.setSpecificIdPhoto(specificPhoto);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Gallery and camera picks go ahead only when checkPermissions passes. Tapping the dpi
        // label opens the picker, which reports back through onDpiSelected.
        if (id == R.id.specific_pickFromGallery_layout) {
            if (checkPermissions()) {
                pickFromGallery();
            }
        } else if (id == R.id.specific_pickFromCamera_layout) {
            if (checkPermissions()) {
                pickFromCamera();
            }
        } else if (id == R.id.specific_descDpiSummary) {
            Context context = getContext();
            if (context != null) {
                new DpiPickerDialog(context, this, 1, dpiIndex).show();
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The capture guide gets the current specificPhoto, including any dpi and sizes written by
        // refreshSizeLabels.
        if (item.getItemId() == R.id.key_capture_guide) {
            Bundle data = new Bundle();
            data.putParcelable("specific", specificPhoto);
            navigate(R.id.action_specific_to_shooting_guide, data);
        }
        // Returns false for every item, including the one it handled.
        return false;
    }

    /**
     * Navigates to the camera with this fragment's own arguments only when a context exists and
     * the e_2.h check on the CAMERA permission passes. Otherwise it asks for the camera
     * permission.
     */
    public final void pickFromCamera() {
        Context context = getContext();
        if (context != null && com.bumptech.glide.e_2.h(context, new String[]{"android.permission.CAMERA"})) {
            navigate(R.id.action_specific_to_camera, getArguments());
        } else {
            requestCameraPermission();
        }

    }

    /**
     * With storage permission the gallery opens, but only while a context exists. Without it, the
     * permission is requested and nothing opens.
     */
    public final void pickFromGallery() {
        if (hasStoragePermission()) {
            if (getContext() != null) {
                GalleryPicker.pick(this, false);
            }
        } else {
            requestGalleryPermission();
        }
    }

    /**
     * Created with the fragment, so it is already set when onViewCreated passes it to w().a0.
     */
    public final MenuProviderCallback pickerCallback = new MenuProviderCallback(10, this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK and non-null data is handled. If "key-select-uris" is
        // missing or empty, nothing is loaded and imageUri keeps its previous value.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<Uri> selected = new ArrayList<>();
            if (data.hasExtra("key-select-uris")) {
                ArrayList<Uri> parcelableArrayListExtra = data.getParcelableArrayListExtra("key-select-uris");
                if (parcelableArrayListExtra != null) {
                    selected.addAll(parcelableArrayListExtra);
                }
            }
            if (!selected.isEmpty()) {
                // Only the first selected URI is used, and any further selections are ignored.
                imageUri = selected.get(0);
                loadImage(imageUri);
            }
        }
    }

    @Override
    public PickerOptions getPickerOptions() {
        return new FragmentPickerOptions(11, this);
    }

    @Override
    public void onPickCamera() {
        pickFromCamera();
    }

    @Override
    public void onPickGallery() {
        pickFromGallery();
    }

    @Override
    public boolean isProUser() {
        return ProChecker.instance.getLicense() != null;
    }

    @Override
    public void onUpgradeClick() {
        if (ProChecker.instance.getLicense() != null) {
            ProUpgrader.launch(requireActivity());
        }
    }

    /**
     * index must lie in 0..4, or the dpiOptions lookup throws. refreshSizeLabels then recomputes
     * both sizes at the new dpi.
     */
    @Override
    public void onDpiSelected(int index) {
        dpiIndex = index;
        dpi = dpiOptions[index];
        Resources res = getResources();
        String dpi_desc = res.getString(R.string.idPhotos_specificDpi, dpi);
        descDpiSummary.setText(dpi_desc);
        refreshSizeLabels();
    }

    /**
     * The view model is given the input bitmap, and sampleBitmap takes over model.bitmap only when
     * the sample has been set. The bitmap that was there before and the sample both go to
     * BitmapSwapJob.
     */
    @Override
    public void onImageReady(Bitmap input, Rect faceRect) {
        Bundle data = new Bundle();
        data.putParcelable("specific", specificPhoto);
        viewModel.setBitmap(input);
        Bitmap sample = sampleBitmap;
        if (sample != null) {
            PhotoViewModel model = viewModel;
            Bitmap previous = model.bitmap;
            model.bitmap = sample;
            // Hand the previous and the sample bitmap to a job on the view model's scope
            d0_2.D(com.bumptech.glide.e_2.w(model), CoroutineDispatchers.background, 0,
                    new BitmapSwapJob(previous, sample, model, null), 2);
        }
        data.putParcelable("faceBorder", faceRect);
        data.putParcelable("imageUri", imageUri);
        navigate(R.id.action_specific_to_position_adjust, data);
        // Cleared after the bundle has captured it, so a later image can't reuse this URI.
        imageUri = null;
    }

    /**
     * c_2.D is applied only for 90 or 270 degrees. Any other angle, including 180, returns the
     * c_2.v result unchanged.
     */
    @Override
    public Bitmap rotateIfNeeded(Bitmap bitmap, float angle) {
        Bitmap copy = com.bumptech.glide.c_2.v(bitmap);
        if (angle == 90f || angle == 270f) {
            return com.bumptech.glide.c_2.D(copy, angle);
        }
        return copy;
    }

    /**
     * requireContext throws IllegalStateException while the fragment is detached, and in that case
     * this logs the message and reports false.
     */
    @Override
    public boolean isProVersion() {
        try {
            requireContext();
            return ProChecker.instance.getLicense() != null;
        } catch (IllegalStateException exception) {
            Log.e("SpecificFragment", "isProVersion IllegalStateException " + exception.getMessage());
        }
        return false;
    }
}
