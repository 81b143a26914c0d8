/*
 * Shows one saved ID photo with actions to change its background, annotate, share, print and view
 * it full screen. onCreate reads the item from the "idPhotoItem" argument. onViewCreated then
 * loads its image, picks print rows or the bottom controller by item type, and observes both the
 * item's database row and the paper list that feeds PrintPaperAdapter. onClick routes taps to
 * navigation actions that carry the item in a Bundle. The background change either navigates at
 * once or runs face detection under the shared progress dialog; cancelling that dialog sets the
 * cancelled flag, and otherwise onFaceDetected navigates with the face border.
 */
package com.fenvaro.photos.id.common.ui.fragment;

import a4.a_2;

import helper.FragmentHelper;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.i0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import task.FragmentTask;

import binder.BitmapBinder;

import com.bumptech.glide.s_2;
import com.fenvaro.lib.cameracompat.ScreenUtils;
import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.bean.MatrixValues;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;
import com.fenvaro.photos.id.common.ui.activity.IDPhotoViewActivity;
import com.fenvaro.photos.id.common.ui.widget.PhotoItemDetailView;
import com.fenvaro.photos.id.common.ui.widget.SaveDetailsView;

import dao.IDPhotoDao;
import dao.QueryCallable;

import dialog.LoadingDialog;

import events.LiveDataObserver;

import idphoto.passport.portrait.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import k1.f_2;

import kotlinx.coroutines.flow.g_2;

import nav.NavHelper;

import printing.PrintPaperAdapter;

import base.BaseFaceFragment;

import v3.o_2;
import v3.u_2;

import listener.AlphaUpdateListener;
import listener.AnimationEndListener;
import listener.MenuItemClickHandler;
import listener.PapersObserver;
import listener.PhotoItemClickListener;
import listener.TranslationUpdateListener;

import click.OnPaperItemClickListener;

import z.n_2;

public class IDPhotoItemFragment extends BaseFaceFragment implements View.OnClickListener, DialogInterface.OnCancelListener, OnPaperItemClickListener {

    /**
     * Null when the arguments lack "idPhotoItem"; onViewCreated then navigates up instead of
     * binding the photo.
     */
    public IDPhotoItem photoItem;

    public ConstraintLayout printPaperLayout;
    /**
     * Raw list of SpecificPaper entries; it is not filled in this class, and both print paths
     * check it before use.
     */
    public ArrayList papers;
    public AppCompatImageView photoImage;
    public PhotoItemDetailView detailView;
    public View detailMask;
    public FrameLayout bannerAdLayout;

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set to true when the detail or paper panel animation starts.
     */
    public boolean animating = false;

    /**
     * positionRect and matrixValues are read only in onFaceDetected for type 3 items, where they
     * are sent along with the bitmap.
     */
    public final RectF positionRect = new RectF();
    public final float[] matrixValues = new float[9];

    /**
     * Back-press callback, registered per view in onViewCreated and disabled again in the override
     * below.
     */
    public final i0_2 backCallback = new i0_2(5, this, true);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            photoItem = bundle.getParcelable("idPhotoItem");
        }

        // The fragment is the dialog's cancel listener, so cancelling the dialog reaches onCancel.
        progressDialog = new LoadingDialog(getContext(), null, false, this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_item_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Re-enabled for each new view because the override below disables it; registering
            // with the view lifecycle owner ties the registration to this view.
            backCallback.setEnabled(true);
            activity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
        }

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.photo_item_toolbar);
        toolbar.setNavigationOnClickListener(new PhotoItemClickListener(this, 0));
        toolbar.setOnMenuItemClickListener(new MenuItemClickHandler(this, 1));

        photoImage = view.findViewById(R.id.photo_item_img);
        photoImage.setOnClickListener(this);
        ConstraintLayout bottomControllerLayout = view.findViewById(R.id.photo_bottom_controller_layout);
        ConstraintLayout printShareLayout = view.findViewById(R.id.print_share_layout);
        printShareLayout.setOnClickListener(this);
        ConstraintLayout printPrinterLayout = view.findViewById(R.id.print_printer_layout);
        printPrinterLayout.setOnClickListener(this);

        RecyclerView printList = view.findViewById(R.id.print_list);
        // The adapter gets photoItem when it is built and reports paper taps back through
        // onPaperItemClick.
        PrintPaperAdapter adapter = new PrintPaperAdapter(photoItem);
        adapter.listener = this;
        printList.setAdapter(adapter);

        bannerAdLayout = view.findViewById(R.id.banner_ad_layout);
        FragmentHelper.loadBannerAd(this, bannerAdLayout);

        Context context = getContext();
        if (context != null) {
            if (photoItem != null) {
                // w is 200 dp converted to pixels and is passed as both dimensions of the image
                // request.
                int w = ScreenUtils.dpToPx(context, 200);
                String pathStr = photoItem.filePath;
                // The local file is used when its path is set and the file exists; otherwise the
                // image is requested by the item's Uri.
                if (pathStr != null && new File(pathStr).exists()) {
                    a_2 request = (s_2) com.bumptech.glide.b_2.f(photoImage)
                            .d()
                            .E(pathStr)
                            .i(w, w);
                    ((s_2) request.m(o_2.a, new u_2(), true)).A(photoImage);
                } else {
                    a_2 request = (s_2) com.bumptech.glide.b_2.f(photoImage)
                            .o(photoItem.getUri())
                            .i(w, w);
                    ((s_2) request.m(o_2.a, new u_2(), true)).A(photoImage);
                }
                // The transition name is the item id as text, for example id 42 gives "42";
                // openPhotoView passes the same string.
                photoImage.setTransitionName(String.valueOf(photoItem.id));

                int type = photoItem.type;
                // Type 4 items show the share and printer rows and hide the bottom controller;
                // every other type does the reverse.
                if (type == 4) {
                    printShareLayout.setVisibility(View.VISIBLE);
                    printPrinterLayout.setVisibility(View.VISIBLE);

                    bottomControllerLayout.setVisibility(View.GONE);
                } else {
                    printShareLayout.setVisibility(View.GONE);
                    printPrinterLayout.setVisibility(View.GONE);

                    bottomControllerLayout.setVisibility(View.VISIBLE);
                }
            } else if (activity != null) {
                NavHelper.of(activity).navigateUp();
                return;
            }

            printList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            IDPhotoDatabase database = (IDPhotoDatabase) v1.a_2.c(context).d(IDPhotoDatabaseInitializer.class);
            IDPhotoDao photoDao = database.idPhotoDao();
            // Observe the stored row of this photo
            long id = photoItem.id;
            // The query's single placeholder takes this item's id; results are observed with the
            // view lifecycle owner and handed to LiveDataObserver with the activity.
            n1.d0_2 query = n1.d0_2.k(1, "SELECT * FROM MyIDPhotos WHERE _id = ? ");
            query.U(id, 1);
            photoDao.db.e.b(new String[]{"MyIDPhotos"}, false, new QueryCallable(photoDao, query, 4))
                    .d(getViewLifecycleOwner(), new LiveDataObserver(2, activity));
            // Each emission of the paper list reaches PapersObserver together with the adapter.
            photoDao.getAllPapers().d(getViewLifecycleOwner(), new PapersObserver(this, adapter, 0));
        }

        AppCompatTextView photoImgType = (AppCompatTextView) view.findViewById(R.id.photo_item_img_type);
        try {
            // A titleRes that does not resolve is logged, and the label keeps the text from its
            // layout.
            photoImgType.setText(photoItem.titleRes);
        } catch (Resources.NotFoundException e) {
            Log.e("IDPhotoItemFragment", "onViewCreated: set title error" + e.getMessage());
        }

        SaveDetailsView detailsView = view.findViewById(R.id.photo_item_detail_layout);
        detailsView.setPhotoItem(photoItem);

        detailMask = view.findViewById(R.id.photo_item_detail_mask);
        detailMask.setOnClickListener(new PhotoItemClickListener(this, 1));
        detailView = view.findViewById(R.id.photo_item_detail);
        detailView.setPhotoItem(photoItem);

        view.findViewById(R.id.photo_item_change_bg).setOnClickListener(this);
        view.findViewById(R.id.photo_item_annotation).setOnClickListener(this);
        view.findViewById(R.id.photo_item_share).setOnClickListener(this);
        view.findViewById(R.id.photo_item_print).setOnClickListener(this);
        view.findViewById(R.id.photo_item_zoom).setOnClickListener(this);
        printPaperLayout = view.findViewById(R.id.print_paper_layout);
    }

    @Override
    public void O() {
        super.O();
        // Turns off the back callback after the superclass step, so it stays inactive until
        // onViewCreated enables it again.
        backCallback.setEnabled(false);
    }

    @Override
    public void P() {
        super.P();
        if (bannerAdLayout != null) {
            FragmentHelper.removeBannerAd(this, bannerAdLayout);
        }
    }

    @Override
    public int getFragmentId() {
        return R.id.photo_item_fragment;
    }

    public final void toggleDetailView(final boolean isShow) {
        animating = true;
        // Showing moves the panel from h to 0 and the mask alpha from 0 to 0.2; hiding runs both
        // in reverse. With h = 600 px, a show starts the panel 600 px down and ends it at 0.
        final int h = detailView.getHeight();

        final ValueAnimator detailValueAnim = ValueAnimator.ofFloat(isShow ? h : 0, isShow ? 0 : h);
        detailValueAnim.addUpdateListener(new TranslationUpdateListener(this, h, isShow, 0));

        final ValueAnimator maskValueAnim = ValueAnimator.ofFloat(isShow ? 0 : 0.2f, isShow ? 0.2f : 0);
        maskValueAnim.addUpdateListener(new AlphaUpdateListener(this, isShow, 0));

        detailValueAnim.setDuration(500);
        maskValueAnim.setDuration(500);
        detailValueAnim.start();
        maskValueAnim.start();

        // The end listener is attached after both 500 ms animators have started.
        detailValueAnim.addListener(new AnimationEndListener(this, 1));
    }

    public final void togglePrintPaperLayout(final boolean isShow) {
        animating = true;
        // The paper panel moves from 0 to its height h and the mask alpha from 0.6 to 0, both over
        // 500 ms, with AnimationEndListener code 0 on the panel animator.
        final int h = printPaperLayout.getHeight();

        final ValueAnimator paperValueAnim = ValueAnimator.ofFloat(0, h);
        paperValueAnim.addUpdateListener(new TranslationUpdateListener(this, h, false, 1));

        final ValueAnimator maskValueAnim = ValueAnimator.ofFloat(0.6f, 0);
        maskValueAnim.addUpdateListener(new AlphaUpdateListener(this, false, 1));

        paperValueAnim.setDuration(500);
        maskValueAnim.setDuration(500);
        paperValueAnim.start();
        maskValueAnim.start();

        paperValueAnim.addListener(new AnimationEndListener(this, 0));

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.photo_item_change_bg) {
            // Nothing happens when canChangeBackground returns false.
            if (!canChangeBackground()) {
                return;
            }
            // toSaved stays true unless an annotated file exists on disk and the type is 0 to 3;
            // only in those cases is face detection skipped.
            boolean toSaved = true;
            if (photoItem != null) {
                String annotatePath = photoItem.annotatePath;
                if (annotatePath != null && new File(annotatePath).exists()) {
                    int type = photoItem.type;
                    // Types 0, 1 and 2 go straight to the background screen with the whole item.
                    if (type == 0 || type == 1 || type == 2) {
                        toSaved = false;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("idPhotoItem", photoItem);
                        navigate(R.id.action_photo_item_to_change_bg, bundle);
                    } else if (type == 3) {
                        toSaved = false;
                        progressDialog.show();
                        cancelled = false;
                        com.bumptech.glide.e_2.z().execute(new FragmentTask(this, 20, photoItem));
                    }
                }
            }
            // Fallback path: detect the face in the item's Uri. The result comes back in
            // onFaceDetected unless onCancel has detached the listener first.
            if (toSaved) {
                progressDialog.show();
                cancelled = false;
                detectFace(photoItem.getUri());
            }
        } else if (id == R.id.photo_item_annotation) {
            boolean toSaved = true;
            if (photoItem != null) {
                String annotatePath = photoItem.annotatePath;
                if (annotatePath != null && new File(annotatePath).exists()) {
                    int type = photoItem.type;
                    // Annotated items of types 0 to 3 open the annotation screen with the whole
                    // item; any other item, or one without an annotated file, passes only its
                    // image Uri.
                    if (type == 2
                            || type == 1
                            || type == 0
                            || type == 3) {
                        toSaved = false;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("idPhotoItem", photoItem);
                        navigate(R.id.action_photo_item_to_annotation, bundle);
                    }
                }
            }
            if (toSaved) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("imageUri", photoItem.getUri());
                navigate(R.id.action_saved_to_annotation, bundle);
            }
        } else if (id == R.id.photo_item_share || id == R.id.print_share_layout) {
            Context context = getContext();
            if (context != null) {
                ContentResolver resolver = context.getContentResolver();
                Uri uri = photoItem.getUri();
                // An ACTION_SEND chooser with the Uri as the stream opens only when this check on
                // the resolver and Uri passes; otherwise a toast reports the failure.
                if (com.bumptech.glide.d_2.R(resolver, uri)) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("image/*");
                    startActivity(Intent.createChooser(intent, context.getString(R.string.fenvaro_whichShare)), null);
                } else {
                    Toast.makeText(context, R.string.idPhotos_share_failed_tips, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (id == R.id.photo_item_print) {
            // Picks the first paper whose size, truncated to int, is 6, or else the first paper.
            // Sizes 4.0, 6.5 and 8.0 pick 6.5, since (int) 6.5 is 6.
            if (papers != null && papers.size() != 0) {
                SpecificPaper paper = (SpecificPaper) papers.get(0);
                for (Object o : papers) {
                    SpecificPaper p = (SpecificPaper) o;
                    if (6 == (int) p.sizeInch) {
                        paper = p;
                        break;
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("printPaper", paper);
                bundle.putParcelable("idPhotoItem", photoItem);
                navigate(R.id.action_photo_item_to_print_preview, bundle);
            } else {
                Toast.makeText(getContext(), R.string.pager_print_unsupported, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.photo_item_zoom) {
            openPhotoView();
        } else if (id == R.id.photo_item_img) {
            openPhotoView();
        } else if (id == R.id.print_printer_layout) {
            // The image opens externally right away only when checkAndRequestPermission returns
            // false.
            if (!FragmentHelper.checkAndRequestPermission(this, new g_2(0, this))) {
                viewImageExternally();
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Detaching the listener drops a late face-detection result, and cancelled marks the run
        // as stopped; both change-background paths reset cancelled to false before starting.
        faceDetector.listener = null;
        cancelled = true;
    }

    public final void viewImageExternally() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            f_2 intentBuilder = new f_2(activity);
            intentBuilder.d = 1;
            String filePath = photoItem.filePath;
            // A null filePath does nothing, and a path to a missing file shows a toast. Both
            // exceptions are only logged, so the user sees no message for them.
            if (filePath != null) {
                File file = new File(filePath);
                if (file.exists()) {
                    try {
                        String mimeType = photoItem.mimeType;
                        intentBuilder.d(Uri.fromFile(file), mimeType);
                    } catch (FileNotFoundException e) {
                        Log.i("IDPhotoItemFragment", "FileNotFoundException  " + e.getMessage());
                    } catch (ActivityNotFoundException e) {
                        Log.i("IDPhotoItemFragment", "ActivityNotFoundException  " + e.getMessage());
                    }
                } else {
                    Toast.makeText(activity, R.string.fenvaro_file_not_found_msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onPaperItemClick(int position) {
        // The paper panel closes before the position is checked, so a tap outside 0 to size-1 only
        // closes it.
        togglePrintPaperLayout(false);
        if (papers != null) {
            if (position >= 0 && position < papers.size()) {
                SpecificPaper paper = (SpecificPaper) papers.get(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("printPaper", paper);
                bundle.putParcelable("idPhotoItem", photoItem);
                navigate(R.id.action_photo_item_to_print_preview, bundle);
            }
        }
    }

    public final void openPhotoView() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, IDPhotoViewActivity.class);
            intent.putExtra("idPhotoItem", photoItem);
            // The options bundle is built from the activity, photoImage and the item id as text,
            // the same string set as the image's transition name.
            Bundle bundle = n_2.a(activity, photoImage, String.valueOf(photoItem.id)).toBundle();
            startActivity(intent, bundle);
        }
    }

    @Override
    public void onFaceDetected(Bitmap bitmap, Rect faceBorder) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("faceBorder", faceBorder);
        // Only type 3 items also carry the bitmap in a BitmapBinder plus the current positionRect
        // and matrixValues; other types send just the face border.
        if (photoItem.type == 3) {
            bundle.putBinder("bitmapBinder", new BitmapBinder(bitmap, 1));
            bundle.putParcelable("positionRectF", positionRect);
            bundle.putParcelable("matrixArray", new MatrixValues(matrixValues));
        }
        navigate(R.id.action_photo_item_to_change_bg, bundle);
    }
}
