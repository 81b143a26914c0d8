/*
 * Hosts the ID-photo background editor (IDPhotoChangeBgView) with a toolbar and a bottom
 * navigation graph, and saves the edited photo. The output size lives in the shared specificPhoto
 * field: it comes from the arguments, from a decoded draft in onDecoded, or is built lazily from
 * the editor's bitmap at 300 dpi. save compares free memory with width*height*4 bytes before
 * starting a SaveTask on a new thread. onKeep saves without that check, and onLower first drops to
 * a lower dpi that fits. Decoded drafts also push their background color into
 * ChangeBackgroundViewModel.
 */
package com.fenvaro.photos.id.common.ui.fragment;

import ktx.BottomNavigations;
import ktx.LifecycleScopes;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.i0_2;
import androidx.fragment.app.i1_2;
import androidx.lifecycle.l1_2;

import viewmodel.ChangeBackgroundViewModel;

import com.fenvaro.lib.cameracompat.ViewModelLazies;
import com.fenvaro.photos.id.common.data.bean.BackgroundColor;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.bean.MatrixValues;
import com.fenvaro.photos.id.common.data.specific.Specific;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$AnnotationSavePb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$ChangeBgSavePb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$SpecificSavePb;
import com.fenvaro.photos.id.common.widgets.ChangeBgIDPhoto;
import com.fenvaro.photos.id.common.widgets.IDPhotoChangeBgView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.protobuf.GeneratedMessageLite;

import decode.DecodePbFileListener;

import worker.SaveWorkerThread;

import navigation.NavigationHostController;

import navigators.DialogNavigator;
import navigators.FragmentContainerNavigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import producers.CreationExtrasProducer;
import producers.ViewModelFactoryProducer;
import producers.ViewModelStoreProducer;

import loading.LoadingDialog;

import reflect.ClassReferences;

import base.BaseSaveFragment;

import owners.OwnerProducer;

import callbacks.BottomLayoutBlock;
import callbacks.BottomNavigationListener;
import callbacks.DraftSaveClickListener;
import callbacks.SaveResultCallback;
import callbacks.TextEditCallback;

import lazy.LazyValue;

import space.SpaceSelectListener;

import save.SaveTask;

import binder.BitmapBinder;
import binder.BitmapProvider;

import event.SpecificChangedEvent;

import eventbus.EventDispatcher;

import navviews.NavViews;

import math.MathUtils;

import clicks.NavigationClickListener;

import dialogs.DismissClickListener;

import idphoto.passport.portrait.R;

public final class ChangeBackgroundFragment extends BaseSaveFragment implements SpaceSelectListener, Toolbar.OnMenuItemClickListener, DecodePbFileListener {

    /**
     * Inflated once by N and returned again on later calls, so the same view hierarchy is reused.
     */
    public View rootView;
    public IDPhotoChangeBgView editorView;
    public ViewGroup bottomContainer;
    public BottomNavigationView bottomBar;
    public String inputHint;
    /**
     * Output size (dpi, pixel and millimetre dimensions) used by every save path; null until set
     * by arguments, onDecoded or one of the lazy createSpecificFromPhoto calls.
     */
    public SpecificIDPhoto specificPhoto;
    /**
     * Stays null if building it fails in M, in which case Z skips the bottom graph setup.
     */
    public NavigationHostController navController;

    public IDPhotoItem photoItem;

    /**
     * Resolved lazily; getViewModel casts its value to ChangeBackgroundViewModel.
     */
    public final l1_2 viewModel;

    /**
     * Recreated on each Z call and handed to each SaveTask; P quits its looper.
     */
    public SaveWorkerThread workerThread;

    /**
     * Set only when a draft without a photo item is decoded; confirmDraftSave uses it to decide
     * whether to prompt.
     */
    public boolean draftChanged;

    public final TextEditCallback textEditCallback = new TextEditCallback(this);

    public ChangeBackgroundFragment() {
        // One owner lazy is shared by the store, extras and factory producers, so all three
        // resolve against the same owner.
        LazyValue ownerLazy = com.bumptech.glide.e_2.B(new OwnerProducer(new i1_2(20, this), 2));
        viewModel = ViewModelLazies.createViewModelLazy(this, ClassReferences.of(ChangeBackgroundViewModel.class),
                new ViewModelStoreProducer(ownerLazy, 1),
                new CreationExtrasProducer(ownerLazy, 1),
                new ViewModelFactoryProducer(this, ownerLazy, 1));
    }

    @Override
    public final int getFragmentId() {
        return R.id.change_background_fragment;
    }

    /**
     * Saves at the current size without the memory check that save performs; an
     * IllegalStateException is logged instead of propagated.
     */
    @Override
    public final void onKeep() {
        try {
            startSaveTask(e0());
        } catch (IllegalStateException exception) {
            Log.e("ChangePhotoBackgroundFragment", "keep: ", exception);
        }
    }

    @Override
    public final void save(Context context) {
        if (specificPhoto == null) {
            specificPhoto = createSpecificFromPhoto();
        }
        // photoSize is the dpi, passed to the dialog shown when memory is short.
        int photoSize = specificPhoto.dpi;
        // Estimated bitmap size at 4 bytes per pixel, e.g. 600 x 800 px gives 1,920,000 bytes.
        int byteSize = specificPhoto.pixelWidth * specificPhoto.pixelHeight * 4;
        ActivityManager.MemoryInfo memoryInfo = getMemoryInfo();
        if (memoryInfo != null) {
            if (memoryInfo.availMem < byteSize) {
                androidx.appcompat.widget.c_2 spaceNotEnoughDialog = new androidx.appcompat.widget.c_2(context, photoSize);
                spaceNotEnoughDialog.n = this;
                spaceNotEnoughDialog.c();
            } else {
                startSaveTask(context);
            }
        }
    }

    /**
     * Tries to shrink the output so its bitmap fits in free memory, then broadcasts the new size
     * and saves. With no memory info availMem stays 0, so no dpi qualifies and nothing happens.
     */
    @Override
    public final void onLower() {
        ActivityManager.MemoryInfo memoryInfo = getMemoryInfo();
        long availMem = memoryInfo != null ? memoryInfo.availMem : 0L;
        SpecificIDPhoto tempPhoto = null;
        if (specificPhoto != null) {
            // Works on a copy so specificPhoto stays unchanged unless a fitting dpi is found.
            SpecificIDPhoto candidate = new SpecificIDPhoto(specificPhoto);
            int[] dpiOptions = getDpiOptions();
            List<Integer> descending;
            if (dpiOptions.length == 0) {
                descending = Collections.emptyList();
            } else {
                List<Integer> options = new ArrayList<>(dpiOptions.length);
                for (int option : dpiOptions) {
                    options.add(option);
                }
                // Reversing puts the last entry of getDpiOptions first; e.g. options {150, 200,
                // 300} are tried as 300, 200, 150, and with a current dpi of 300 the 300 is
                // skipped.
                Collections.reverse(options);
                descending = options;
            }
            // Take the first lower dpi whose bitmap fits into the available memory
            for (int specification : descending) {
                if (specification < candidate.dpi) {
                    applyDpi(specification, candidate);
                    int byteSize = candidate.pixelWidth * candidate.pixelHeight * 4;
                    if (availMem > byteSize) {
                        tempPhoto = candidate;
                        break;
                    }
                }
            }
        }
        if (tempPhoto != null) {
            specificPhoto = tempPhoto;
            // Other listeners on the event dispatcher learn of the reduced size before the save
            // starts.
            SpecificChangedEvent para = new SpecificChangedEvent();
            para.specific = tempPhoto;
            EventDispatcher.getDefault().post(para);
            try {
                startSaveTask(e0());
            } catch (IllegalStateException exception) {
                Log.e("ChangePhotoBackgroundFragment", "lower: ", exception);
            }
        }
    }

    /**
     * If no size exists and none can be built because the editor or its photo is missing,
     * requireNonNull throws.
     */
    @Override
    public final void onDpiSelected(int uploadSpecification) {
        if (specificPhoto == null) {
            specificPhoto = createSpecificFromPhoto();
        }
        applyDpi(uploadSpecification, Objects.requireNonNull(specificPhoto));
    }

    /**
     * Returns draftChanged so the caller knows a confirmation dialog was raised; when false
     * nothing is shown.
     */
    @Override
    public final boolean confirmDraftSave(Context context) {
        if (draftChanged) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setMessage(R.string.idPhotos_draft_save_tips);
            dialog.setPositiveButton(R.string.ok, new DraftSaveClickListener(this, context, 1));
            dialog.setNegativeButton(R.string.cancel, new DismissClickListener(2));
            dialog.show();
        }
        return draftChanged;
    }

    /**
     * Shows a loading dialog, ensures a size exists, then runs a SaveTask on a fresh thread with
     * the editor photo (null without an editor), the size, a result callback holding the dialog,
     * and the worker thread.
     */
    public final void startSaveTask(Context context) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.showLoading();
        if (specificPhoto == null) {
            specificPhoto = createSpecificFromPhoto();
        }
        ChangeBgIDPhoto idPhoto = editorView != null ? editorView.getIDPhoto() : null;
        SaveTask saveTask = new SaveTask(context, idPhoto, specificPhoto, new SaveResultCallback(this, loadingDialog, context, 1), workerThread);
        new Thread(saveTask).start();
    }

    /**
     * Returns null when there is no editor or no photo. Width is the bitmap width, and height is
     * croppedHeight for a cropped photo, otherwise the bitmap height; both fall back to 0 when the
     * bitmap is null.
     */
    public final SpecificIDPhoto createSpecificFromPhoto() {
        SpecificIDPhoto specificIDPhoto = null;
        if (editorView != null) {
            ChangeBgIDPhoto idPhoto = editorView.getIDPhoto();
            if (idPhoto != null) {
                int w = idPhoto.bitmap != null ? idPhoto.bitmap.getWidth() : 0;
                int h = idPhoto.cropped ? idPhoto.croppedHeight : idPhoto.bitmap != null ? idPhoto.bitmap.getHeight() : 0;
                specificIDPhoto = createSpecificPhoto(w, h);
            }
        }
        return specificIDPhoto;
    }

    /**
     * Builds a size at a fixed 300 dpi from pixel dimensions, or returns null without an editor
     * photo.
     */
    public final SpecificIDPhoto createSpecificPhoto(int width, int height) {
        SpecificIDPhoto specificIDPhoto = null;
        if (editorView != null && editorView.getIDPhoto() != null) {
            specificIDPhoto = new SpecificIDPhoto("ChangeBackground", 4);
            specificIDPhoto.tag = "ChangeBackground";
            specificIDPhoto.titleRes = R.string.idPhotos_photo_edit;
            specificIDPhoto.dpi = 300;
            specificIDPhoto.pixelWidth = width;
            specificIDPhoto.pixelHeight = height;
            // Millimetres from pixels: 25.4 mm per inch
            specificIDPhoto.widthMm = MathUtils.roundToInt(width * 25.4F / 300);
            // Both millimetre values use 300 dpi here; e.g. 600 px gives 600 * 25.4 / 300 = 50.8
            // before roundToInt.
            specificIDPhoto.heightMm = MathUtils.roundToInt(height * 25.4F / specificIDPhoto.dpi);
        }
        return specificIDPhoto;
    }

    /**
     * The chosen size's dpi wins; the superclass value is used only while no size exists.
     */
    @Override
    public final int getDpi() {
        int specification;
        if (specificPhoto != null) {
            specification = specificPhoto.dpi;
        } else {
            specification = super.getDpi();
        }
        return specification;
    }

    @Override
    public final void L(Context context) {
        super.L(context);
        String string = context.getString(R.string.idPhotos_change_bg_input_hint);
        // Cached for later use by the text editing flow.
        inputHint = string;
        d0().getOnBackPressedDispatcher().a(this, backPressedCallback);
    }

    @Override
    public final void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        Context context = e0();
        // Registers two navigators: one for dialogs and one that swaps fragments inside
        // change_bg_bottom_view. Any failure is logged and leaves navController unusable for Z.
        try {
            navController = new NavigationHostController(context);
            navController.setLifecycleOwner(this);
            navController.setViewModelStore(this.getViewModelStore());
            navController.navigatorRegistry.add(new DialogNavigator(e0(), this.s()));
            navController.navigatorRegistry.add(new FragmentContainerNavigator(context, this.s(), R.id.change_bg_bottom_view));
        } catch (Exception exception) {
            Log.e("ChangePhotoBackgroundFragment", "onCreate error: " + exception);
        }
    }

    @Override
    public final View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_change_background_layout, container, false);
        }
        return rootView;
    }

    /**
     * quitSafely lets messages already due on the worker looper finish before it stops; a thread
     * without a looper is left alone.
     */
    @Override
    public final void P() {
        O = true;
        if (workerThread != null) {
            if (workerThread.looper != null) {
                workerThread.looper.quitSafely();
            }
        }
    }

    @Override
    public final void Z(View view, Bundle savedInstanceState) {
        super.Z(view, savedInstanceState);
        // A new worker per view creation, since P quits the previous one's looper.
        workerThread = new SaveWorkerThread();
        // The editor, toolbar and bottom bar are wired on every view creation, including after
        // a state restore.
        {
            Toolbar appBar = (Toolbar) view.findViewById(R.id.change_bg_toolbar);
            appBar.setOnMenuItemClickListener(this);
            appBar.setNavigationOnClickListener(new NavigationClickListener(12, this));
            IDPhotoChangeBgView editorView = view.findViewById(R.id.change_bg_editor_view);
            editorView.setDecodePbFileListener(this);
            editorView.setTextEditCallback(textEditCallback);
            // Arguments carry the bitmap as a binder plus optional position rect, matrix, size and
            // photo item; each is applied only when present.
            Bundle args = this.q;
            if (args != null) {
                IBinder binder = args.getBinder("bitmapBinder");
                BitmapProvider bitmapBinder;
                // Only a BitmapBinder can supply the bitmap; any other binder leaves the editor
                // without an origin bitmap.
                if (binder instanceof BitmapBinder) {
                    bitmapBinder = (BitmapBinder) binder;
                } else {
                    bitmapBinder = null;
                }
                IDPhotoItem photoItem = (IDPhotoItem) com.bumptech.glide.e_2.u(args, "idPhotoItem", IDPhotoItem.class);
                this.photoItem = photoItem;
                RectF positionRectF = (RectF) com.bumptech.glide.e_2.u(args, "positionRectF", RectF.class);
                MatrixValues matrixArray = (MatrixValues) com.bumptech.glide.e_2.u(args, "matrixArray", MatrixValues.class);
                if (bitmapBinder != null) {
                    try {
                        // The origin bitmap is set before position and matrix so those apply to
                        // it; a RemoteException is only logged.
                        editorView.setOriginBitmap(bitmapBinder.getBitmap());
                    } catch (RemoteException e) {
                        Log.e("ChangePhotoBackgroundFragment", "bitmapBinder getBitmap error:" + e);
                    }
                }
                if (positionRectF != null) {
                    editorView.setPositionRectF(positionRectF);
                }
                if (matrixArray != null) {
                    editorView.setPositionMatrix(matrixArray);
                }

                Specific specific = (Specific) com.bumptech.glide.e_2.u(args, "specific", Specific.class);
                // Other Specific types are ignored, leaving specificPhoto as it was.
                if (specific instanceof SpecificIDPhoto) {
                    this.specificPhoto = (SpecificIDPhoto) specific;
                }

                if (photoItem != null) {
                    editorView.setPhotoItem(photoItem);
                }
            }

            // The field is assigned only after arguments are applied, so on first creation
            // this.editorView is still null during that setup.
            this.editorView = editorView;
            BottomNavigationView bottomBar = view.findViewById(R.id.change_bg_bottom_bar);
            this.bottomBar = bottomBar;
            ViewGroup mainContainer = view.findViewById(R.id.change_bg_bottom_view);
            this.bottomContainer = mainContainer;
            ViewGroup fullContainer = view.findViewById(R.id.change_bg_bottom_view2);
            NavigationHostController controller = this.navController;
            if (controller != null) {
                NavViews.setViewNavController(mainContainer, navController);
                // The main container acts as the nav host for the bottom graph; BottomNavigations
                // links the bar to it, with the full container passed for the alternative layout.
                controller.setGraph(controller.getGraphInflater().inflate(R.navigation.navi_change_photo_bg_bottom), null);
                BottomNavigations.setup(bottomBar, controller, new androidx.fragment.app.d_2(this, 2, fullContainer), new BottomNavigationListener(editorView));
            }

            // BottomLayoutBlock receives both containers, the editor and the bar, and runs in this
            // fragment's lifecycle scope.
            com.google.android.material.internal.d0_2.D(LifecycleScopes.of(this.B()), null, 0, new BottomLayoutBlock(fullContainer, mainContainer, this, editorView,
                            bottomBar, null), 3);

        }

    }

    /**
     * Created with the fragment and registered with the back-pressed dispatcher in L.
     */
    public final i0_2 backPressedCallback = new i0_2(this);

    public final ChangeBackgroundViewModel getViewModel() {
        return (ChangeBackgroundViewModel) this.viewModel.getValue();
    }

    /**
     * Rebuilds the output size from a decoded draft; message types other than the three handled
     * are ignored.
     */
    @Override
    public final void onDecoded(GeneratedMessageLite pb) {
        if (pb instanceof IDPhotosPb$SpecificSavePb) {
            IDPhotosPb$SpecificSavePb specificPb = (IDPhotosPb$SpecificSavePb) pb;
            // A specific-save draft restores the stored size as is and leaves draftChanged
            // untouched.
            specificPhoto = new SpecificIDPhoto(specificPb.getSpecific().getSpecific(), specificPb.getSpecific());
            BackgroundColor backgroundColor = new BackgroundColor(specificPb.getBgColor());
            getViewModel().setBackgroundColor(backgroundColor);
        } else if (pb instanceof IDPhotosPb$AnnotationSavePb) {
            // With a photo item from the arguments, its dpi and pixel size are reused and applyDpi
            // derives the rest; otherwise the decoded result size is used at 300 dpi and the draft
            // counts as changed.
            if (photoItem != null) {
                specificPhoto = new SpecificIDPhoto("ChangeBackground", 4);
                specificPhoto.tag = "ChangeBackground";
                specificPhoto.dpi = photoItem.dpi;
                specificPhoto.titleRes = R.string.idPhotos_photo_edit;
                specificPhoto.pixelWidth = photoItem.pixelWidth;
                specificPhoto.pixelHeight = photoItem.pixelHeight;
                applyDpi(specificPhoto.dpi, specificPhoto);
            } else {
                specificPhoto = createSpecificPhoto(((IDPhotosPb$AnnotationSavePb) pb).getResult().getWidth(), ((IDPhotosPb$AnnotationSavePb) pb).getResult().getHeight());
                draftChanged = true;
            }
            BackgroundColor backgroundColor = new BackgroundColor(((IDPhotosPb$AnnotationSavePb) pb).getBackgroundColor());
            // Every handled draft type pushes its background color into the view model.
            getViewModel().setBackgroundColor(backgroundColor);
        } else if (pb instanceof IDPhotosPb$ChangeBgSavePb) {
            // Same rules as the annotation draft, reading the size and color from a
            // change-background draft.
            if (photoItem != null) {
                specificPhoto = new SpecificIDPhoto("ChangeBackground", 4);
                specificPhoto.tag = "ChangeBackground";
                specificPhoto.dpi = photoItem.dpi;
                specificPhoto.titleRes = R.string.idPhotos_photo_edit;
                specificPhoto.pixelWidth = photoItem.pixelWidth;
                specificPhoto.pixelHeight = photoItem.pixelHeight;
                applyDpi(specificPhoto.dpi, specificPhoto);
            } else {
                specificPhoto = createSpecificPhoto(((IDPhotosPb$ChangeBgSavePb) pb).getResult().getWidth(), ((IDPhotosPb$ChangeBgSavePb) pb).getResult().getHeight());
                draftChanged = true;
            }
            BackgroundColor backgroundColor = new BackgroundColor(((IDPhotosPb$ChangeBgSavePb) pb).getBackgroundColor());
            getViewModel().setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Only the save item triggers requestSave; false is returned for every item.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.key_id_photos_save) {
            requestSave();
        }
        return false;
    }

    public static final int defaultCode = 0;
}
