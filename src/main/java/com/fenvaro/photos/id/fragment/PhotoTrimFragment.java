/*
 * Runs the ID-photo crop screen. The user picks a size spec from grouped lists, then flips, turns
 * in quarter steps or freely rotates the picture inside IDPhotoTrimView before saving.
 * onViewCreated binds the views, starts the spec queries and starts a background decode; a decoded
 * bitmap reaches the view through onDecodeImageEvent. Size choices go through applyPhotoSize,
 * which sets the photo's dpi and pixel fields and pushes the photo into the trim view. Rotation
 * edits work directly on the trim view's TrimIDPhoto matrix and rectangles. Saving runs from
 * refreshEditor, which checks memory, then startSave on a worker thread; autoSelectSize retries
 * the save at a lower dpi.
 */
package com.fenvaro.photos.id.fragment;

import anim.TouchListener;

import core.ObserverCallback;

import app.home.ui.BackPressCallback2;

import adapter.PhotoSpecAdapter;
import adapter.GroupAdapter;

import settings.JsonElementValue;
import app.idphoto.StorageSettings;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import app.idphoto.database.DatabaseProvider;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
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

import app.editor.BaseEditorFragment;

import app.idphoto.di.VipManager;

import app.common.AdBannerUtils;

import app.util.CommonUtils;

import app.events.DecodeImageTask;

import app.clothes.editor.TaskWrapper;

import dao.SpecificQueryCallable;
import idphoto.database.schema.ItemSink;

import observers.FragmentObserver;

import app.events.DecodeImageEvent;

import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;
import com.fenvaro.photos.id.common.ui.widget.DoubleSideSeekbar;
import com.fenvaro.photos.id.common.ui.widget.SlideConstraintLayout;
import com.fenvaro.photos.id.common.widgets.HeadOutlineView;
import com.fenvaro.photos.id.common.widgets.IDPhotoTrimView;
import com.fenvaro.photos.id.common.widgets.TrimIDPhoto;

import com.google.android.material.internal.s_2;

import control.ControlBarCallback;

import listener.PhotoEventListener;
import app.seekbar.SeekbarListener;

import java.math.BigDecimal;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import memory.EditorCallback;
import memory.LowMemoryDialog;
import app.dialog.LoadingHelper;

import org.greenrobot.eventbus.ThreadMode;

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import helper.SaveDialogHelper;

import app.idphoto3.FragmentPoster;
import app.idphoto3.FragmentClickListener;
import trim.SizeAnimatorUpdateListener;
import app.idphoto3.TrimAnimatorEndListener;
import app.idphoto3.TrimAnimatorUpdateListener;

public class PhotoTrimFragment extends BaseEditorFragment implements View.OnClickListener, PhotoEventListener, SeekbarListener, EditorCallback {
   /**
    * The spec currently being edited. Size changes, the memory estimate and autoSelectSize read
    * it, and autoSelectSize may replace it with a resized copy.
    */
   public SpecificIDPhoto photo;
   public ConstraintLayout specPanel;
   public ConstraintLayout optionPanel;
   public AppCompatTextView titleText;
   public AppCompatTextView primaryTab;
   public AppCompatTextView secondaryTab;
   public String angleLabel;
   public DoubleSideSeekbar rotateSeekbar;
   public AppCompatTextView angleText;
   public AppCompatImageView resetButton;
   public ConstraintLayout angleContainer;
   public IDPhotoTrimView trimView;
   public int defaultDpi;
   public LoadingHelper dialogHelper;
   public SaveDialogHelper saveDialogHelper;
   public ConstraintLayout sizePanel;
   public AppCompatImageView iconView;
   public AppCompatTextView sizeTitleText;
   public AppCompatTextView sizeSubtitleText;
   public View rootView;
   public FrameLayout bannerContainer;
   public RecyclerView groupList;
   public AppCompatImageView helpButton;
   public PhotoSpecAdapter photoSpecAdapter;
   public GroupAdapter groupAdapter;
   public final Handler mainHandler = new Handler(Looper.getMainLooper());
   /**
    * Last seekbar value seen by onValueChanged, so each change can be turned into a relative
    * rotation step; resetAngle sets it back to 0.
    */
   public int lastAngle = 0;
   public boolean isInitialized = false;
   /**
    * Must stay in ascending order, because autoSelectSize walks it from the end to find dpis below
    * the current one.
    */
   public final int[] dpiValues = new int[]{300, 350, 450, 600};
   public final ControlBarCallback activityCallback = new ControlBarCallback(19, this);
   public final BackPressCallback2 backPressedCallback = new BackPressCallback2(10, this);
   /**
    * Set when startSave begins; nothing in this class clears it.
    */
   public boolean isSaving = false;
   /**
    * Measured height of the group list after its first layout; animatePanelHeight expands to this
    * and shrinks to a quarter of it.
    */
   public int maxListHeight = 0;
   /**
    * Set when animateSizePanel starts; the primary-tab click ignores taps while it is true.
    */
   public boolean isAnimating = false;

   @Override
   public final void onStorageGranted() {
      Context context = this.getContext();
      if (context != null) {
         // The context is cast to the Hilt fragment wrapper because the save path and the
         // low-memory dialog take that type.
         this.refreshEditor((FragmentContextWrapper)context);
      }
   }

   @Override
   public final void refreshEditor(FragmentContextWrapper activity) {
      SpecificIDPhoto selectedPhoto = this.photo;
      int dpi = selectedPhoto.dpi;
      // Only saves above 300 dpi are checked, and pixel-sized specs (type 4) skip the check unless
      // their category is "Custom".
      if (dpi > 300 && (selectedPhoto.requiredSizeType != 4 || TextUtils.equals(selectedPhoto.categoryKey, "Custom"))) {
         SpecificIDPhoto memorySaver = this.photo;
         // rough size of the ARGB bitmap that saving would need
         int estimatedSize = memorySaver.pixelWidth * memorySaver.pixelHeight * 4;
         // If no memory info comes back, availMem counts as 0, so any positive estimate shows the
         // warning dialog instead of saving.
         ActivityManager.MemoryInfo memInfo = this.getAvailableMemory();
         long availableMem = memInfo != null ? memInfo.availMem : 0L;
         // Example: 826 x 1062 px needs 826 * 1062 * 4 = 3,508,848 bytes; with less available
         // memory the dialog opens and the save is not started here.
         if (estimatedSize > availableMem) {
            Log.i("PhotoTrimFragment", "OutOfMemoryError when save id photo");
            LowMemoryDialog warningDialog = new LowMemoryDialog(activity, dpi);
            // The fragment is the dialog's listener. continueSave below starts a save with no
            // further check, and autoSelectSize retries at a lower dpi.
            warningDialog.setListener(this);
            warningDialog.show();
            return;
         }
      }

      this.startSave(activity);
   }

   @Override
   public final int getSelectedSize() {
      // Falls back to the dpi saved in StorageSettings when no spec has been chosen yet.
      int savedDpi = StorageSettings.getInstance().getDpi();
      SpecificIDPhoto selectedPhoto = this.photo;
      return selectedPhoto != null ? selectedPhoto.dpi : savedDpi;
   }

   @Override
   public final void setSelectedSize(int size) {
      BaseEditorFragment.resizePhoto(this.photo, size);
      IDPhotoTrimView view = this.trimView;
      SpecificIDPhoto updatedPhoto = this.photo;
      // The trim view holds its own reference to the spec, so the resized photo is handed to it
      // and any free rotation is dropped before the redraw.
      TrimIDPhoto trimPhoto = view.idPhoto;
      if (trimPhoto != null) {
         trimPhoto.specificPhoto = updatedPhoto;
         trimPhoto.rotationAngle = 0.0F;
      }
      view.postInvalidate();
   }

   @Override
   public final void showSizeSelector() {
      // No size selector opens while the loading dialog is up.
      if (this.dialogHelper.isShowing()) {
         return;
      }
      super.showSizeSelector();
   }

   /**
    * With isInitialSync true the group list expands to maxListHeight; with false it shrinks to a
    * quarter of it. Either way it returns early when already at the target.
    */
   public final void animatePanelHeight(boolean isInitialSync) {
      int currentHeight = this.groupList.getLayoutParams().height;
      int maxHeight = this.maxListHeight;
      int heightDiff = maxHeight - currentHeight;
      int defaultHeight = maxHeight / 4;
      if (heightDiff == 0 && isInitialSync) {
         return;
      } else if (currentHeight == defaultHeight && !isInitialSync) {
         return;
      } else {
         int targetHeight = isInitialSync ? maxHeight : defaultHeight;
         android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofInt(new int[]{currentHeight, targetHeight});
         animator.addUpdateListener(new TrimAnimatorUpdateListener(this, 1));
         // Duration in ms equals pixels travelled when expanding. When shrinking it equals the
         // starting height: shrinking from 800 px to 200 px takes 800 ms, while expanding from 200
         // px to 800 px takes 600 ms.
         animator.setDuration(isInitialSync ? (long)heightDiff : (long)currentHeight);
         animator.start();
         animator.addListener(new TouchListener(14, this));
      }
   }

   public final void animateSizePanel(boolean shouldShow) {
      this.isAnimating = true;
      int panelHeight = this.specPanel.getHeight();
      int endHeight;
      int startHeight;
      // When shouldShow is true, a 500 ms fade from 1 to 0 runs next to the height change.
      if (shouldShow) {
         android.animation.ValueAnimator alpha = android.animation.ValueAnimator.ofFloat(new float[]{1.0F, 0.0F});
         alpha.addUpdateListener(new TrimAnimatorUpdateListener(this, 0));
         alpha.addListener(new TrimAnimatorEndListener(this, 0));
         alpha.setDuration(500L);
         alpha.start();
      }

      endHeight = panelHeight;
      // When shouldShow is true, the height animates from the panel's current height down to 0;
      // otherwise it goes from 0 up to that height. Both run for 1000 ms.
      if (shouldShow) {
         startHeight = endHeight;
         endHeight = 0;
      } else {
         startHeight = 0;
      }

      android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofInt(new int[]{startHeight, endHeight});
      animator.addUpdateListener(new SizeAnimatorUpdateListener(this, panelHeight, shouldShow, 1));
      animator.addListener(new TrimAnimatorEndListener(this, 1));
      animator.setDuration(1000L);
      animator.start();
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.getString(2131952045);
      this.angleLabel = this.getString(2131952527);
      // Starting dpi used when a spec carries dpi 0; applyPhotoSize then keeps it as the last used
      // dpi.
      this.defaultDpi = StorageSettings.getInstance().getDpi();
      ControlBarCallback callback = this.activityCallback;
      FragmentActivity fragmentActivity = (FragmentActivity)context;
      this.dialogHelper = new LoadingHelper(fragmentActivity, callback);
      this.saveDialogHelper = new SaveDialogHelper(context, this);
      final FragmentActivity activity = this.getActivity();
      if (activity != null) {
         // Tying the callback to this fragment's lifecycle makes the dispatcher drop it on
         // destroy; onDetach also disables it earlier.
         activity.getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
      }

   }

   public final void applyPhotoSize(SpecificIDPhoto photo) {
      int storedDpi = photo.dpi;
      // A spec with no dpi takes the last used one, and that value becomes the default for the
      // next spec.
      if (storedDpi == 0) {
         storedDpi = this.defaultDpi;
      }
      this.defaultDpi = storedDpi;
      int sizeType = photo.requiredSizeType;
      int pixelWidth = photo.pixelWidth;
      int pixelHeight = photo.pixelHeight;
      // Flags are checked in this order, so a type carrying both the mm (8) and inch (2) bits is
      // sized from millimetres. Example: 35 mm at 300 dpi gives 300 * 35 / 25.4 = 413.38, so 413
      // px.
      if ((sizeType & 8) == 8) {
         pixelWidth = (int)((float)storedDpi * (photo.mmWidth / 25.4F));
         pixelHeight = (int)((float)storedDpi * (photo.mmHeight / 25.4F));
      } else if ((sizeType & 2) == 2) {
         pixelWidth = (int)((float)storedDpi * photo.inchWidth);
         pixelHeight = (int)((float)storedDpi * photo.inchHeight);
      } else if ((sizeType & 4) == 4) {
         float newWidth = photo.pixelWidth * 1.0F / (float)this.defaultDpi * 25.4F;
         float newHeight = photo.pixelHeight * 1.0F / (float)this.defaultDpi * 25.4F;
         photo.mmWidth = Float.parseFloat((new BigDecimal(newWidth)).setScale(1, 1).toString());
         photo.mmHeight = Float.parseFloat((new BigDecimal(newHeight)).setScale(1, 1).toString());
      }

      photo.dpi = this.defaultDpi;
      photo.pixelWidth = pixelWidth;
      photo.pixelHeight = pixelHeight;
      // The trim view may not exist yet when a spec arrives before view creation; the photo is
      // still updated.
      if (this.trimView != null) {
         this.trimView.setSpecificIDPhoto(photo);
      }

   }

   public final void selectGroup(String groupKey) {
       Context context = this.getContext();
       int title;

       // Any key not listed, including the common group key, falls back to the default title.
       switch (groupKey) {
           case "specific_group_social_key":
               title = 2131952583;
               break;
           case "specific_group_passport_key":
               title = 2131952582;
               break;
           case "specific_group_visa_key":
               title = 2131952584;
               break;
           case "specific_group_other_key":
               title = 2131952573;
               break;
           case "specific_group_idcard_key":
               title = 2131952572;
               break;
           default:
               title = 2131952570;
               break;
       }

       this.titleText.setText(title);
       if (context != null && this.groupAdapter != null) {
           ItemSink dao = ((IDPhotoDatabase)DatabaseProvider.getInstance(this.requireContext()).initializeComponent(IDPhotoDatabaseInitializer.class)).itemSink();
           // The query re-runs whenever the IDPhotoSpecific table is invalidated, and the observer
           // ends with the view lifecycle. Each call to this method adds another observer.
           dao.database.getInvalidationTracker().createLiveData(new String[]{"IDPhotoSpecific"}, false, new SpecificQueryCallable(groupKey, 4)).observe(this.getViewLifecycleOwner(), new FragmentObserver(this, 2, groupKey));
           GroupAdapter adapter = this.groupAdapter;
           // The adapter tracks which group is on screen apart from which group holds the
           // selection.
           adapter.currentGroupKey = groupKey;
           // keep the highlighted item only inside the group that holds the selection
           if (groupKey.equals(adapter.selectedGroupKey)) {
               adapter.selectedIndex = adapter.selectedPosition;
           } else {
               adapter.selectedIndex = -1;
           }
           adapter.notifyDataSetChanged();
       }
   }

   /**
    * The inflated root is kept and returned again until onDestroyView clears it.
    */
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      if (this.rootView == null) {
         this.rootView = inflater.inflate(2131493026, container, false);
      }
      return this.rootView;
   }

   public final void resetAngle() {
      // Puts the angle UI back to its rest state: unhighlighted, reset button gone (visibility 8
      // is GONE), label at 0, and lastAngle 0 so the next seekbar move counts from zero.
      this.angleContainer.setSelected(false);
      this.angleContainer.setActivated(false);
      this.resetButton.setVisibility(8);
      String angleString = this.angleLabel + " 0";
      this.angleText.setText(angleString);
      this.rotateSeekbar.setValue(0);
      this.lastAngle = 0;
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      FrameLayout container = this.bannerContainer;
      if (container != null) {
         // Uses the same destination id as onViewCreated and getNavDestinationId.
         AdBannerUtils.destroyBanner(2131297835, container, this);
      }

      if (this.trimView != null && this.trimView.idPhoto != null) {
         TrimIDPhoto trimPhoto = this.trimView.idPhoto;
         // The decoded bitmap is freed with the view; a bitmap that is already recycled is
         // skipped.
         if (trimPhoto.bitmap != null && !trimPhoto.bitmap.isRecycled()) {
            trimPhoto.bitmap.recycle();
         }
      }

      // Clearing the cached root makes the next onCreateView inflate a fresh layout, so
      // onViewCreated then runs its full setup.
      this.rootView = null;
   }

   public final void startSave(final FragmentContextWrapper activity) {
      this.isSaving = true;
      final TaskWrapper taskWrapper = new TaskWrapper(activity);
      // The progress dialog is shown before the worker starts. The photo taken from the trim view
      // is processed off the main thread, and FragmentPoster receives this fragment, the wrapper
      // and the activity.
      taskWrapper.showDialog();
      TrimIDPhoto finalPhoto = this.trimView.getIDPhoto();
      (new Thread(new JsonElementValue(activity, finalPhoto, new FragmentPoster(this, taskWrapper, activity, 4)))).start();
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Registration happens in onViewCreated, guarded by isRegistered because the view can be
      // rebuilt while the fragment lives; it is undone only here.
      EventBus.getDefault().unregister(this);
   }

   public final void updateHeader(SpecificIDPhoto photo) {
      this.iconView.setImageResource(photo.iconRes);

      try {
         // titleRes may not resolve to a string, and in that case the spec's plain title text is
         // shown instead.
         this.sizeTitleText.setText(photo.titleRes);
      } catch (Resources.NotFoundException e) {
         this.sizeTitleText.setText(photo.title);
      }

      // The subtitle is formatted for the spec's own size type.
      this.sizeSubtitleText.setText(photo.formatSizeFull(photo.requiredSizeType));
   }

   @Override
   public final void onPhotoEventEmpty() {
   }

   @Override
   public final void onDetach() {
      super.onDetach();
      this.backPressedCallback.setEnabled(false);
   }

   @Override
   public final void autoSelectSize() {
      // Only dpis strictly below the current one are tried. Example: at 450, the loop passes 600,
      // sets found at 450, then tries 350 and, if that runs out of memory, 300. At 300, or at a
      // dpi not in dpiValues, nothing is tried and no save starts.
      int currentDpi = this.photo.dpi;
      int[] dpiList = this.dpiValues;
      int dpiCount = dpiList.length;
      // The candidate sizes are written into a separate object, so this.photo changes only once an
      // attempt succeeds.
      SpecificIDPhoto tempPhoto = new SpecificIDPhoto(this.photo.toProto().getSpecific(), this.photo.toProto());
      boolean found = false;

      // walk down from the highest dpi and use the first one below the current dpi that fits in memory
      for(int i = dpiCount - 1; i > -1; --i) {
         int candidateDpi = dpiList[i];
         if (found) {
            int sizeType = tempPhoto.requiredSizeType;
            Bitmap bmp = this.trimView.getIDPhoto().bitmap;
            int adjustedWidth = tempPhoto.pixelWidth;
            int adjustedHeight = tempPhoto.pixelHeight;
            float originalMmWidth = tempPhoto.mmWidth;
            float originalMmHeight = tempPhoto.mmHeight;
            // Unlike applyPhotoSize, this matches exact type values, not flag bits.
            if (sizeType == 2) {
               adjustedWidth = (int)(tempPhoto.inchWidth * (float)candidateDpi);
               adjustedHeight = (int)(tempPhoto.inchHeight * (float)candidateDpi);
            } else if (sizeType == 8) {
               adjustedWidth = (int)((float)candidateDpi * (originalMmWidth / 25.4F));
               adjustedHeight = (int)((float)candidateDpi * (originalMmHeight / 25.4F));
            } else if (sizeType == 4) {
               // Pixel specs scale by old dpi over new dpi. Example: 450 to 350 gives 1.2857, so
               // 1000 px becomes 777 px, and the mm values are divided by the same factor.
               float scaleFactor = (float)tempPhoto.dpi * 1.0F / (float)candidateDpi;
               adjustedWidth = (int)((float)adjustedWidth / scaleFactor);
               adjustedHeight = (int)((float)adjustedHeight / scaleFactor);
               originalMmWidth /= scaleFactor;
               originalMmHeight /= scaleFactor;
            }

            boolean bitmapOk = true;

            // A probe allocation: a bitmap at the candidate size plus a buffer the size of the
            // decoded source, both released at once. An OutOfMemoryError moves the loop on to the
            // next lower dpi.
            try {
               Bitmap testBitmap = Bitmap.createBitmap(adjustedWidth, adjustedHeight, Bitmap.Config.ARGB_8888);
               ByteBuffer byteBuffer = ByteBuffer.allocate(bmp.getWidth() * bmp.getHeight() * 4);
               testBitmap.recycle();
               ((Buffer)byteBuffer).clear();
            } catch (OutOfMemoryError e) {
               Log.i("TrimFragment", "checkLowerDpi " + e.getMessage());
               bitmapOk = false;
            }

            if (bitmapOk) {
               tempPhoto.pixelWidth = adjustedWidth;
               tempPhoto.pixelHeight = adjustedHeight;
               // The millimetre values are cut to one decimal with ROUND_DOWN, the same as in
               // applyPhotoSize.
               tempPhoto.mmWidth = Float.parseFloat((new BigDecimal((double)originalMmWidth)).setScale(1, 1).toString());
               tempPhoto.mmHeight = Float.parseFloat((new BigDecimal((double)originalMmHeight)).setScale(1, 1).toString());
               tempPhoto.dpi = candidateDpi;
            }

            if (bitmapOk) {
               // On the first candidate that fits, the copy becomes the current spec, the trim
               // view gets it with its free rotation cleared, and the save starts with no new
               // memory check.
               this.photo = tempPhoto;
               IDPhotoTrimView view = this.trimView;
               TrimIDPhoto trimPhoto = view.idPhoto;
               if (trimPhoto != null) {
                  trimPhoto.specificPhoto = tempPhoto;
                  trimPhoto.rotationAngle = 0.0F;
               }
               view.postInvalidate();
               Context context = this.getContext();
               if (context != null) {
                  this.startSave((FragmentContextWrapper)context);
               }

               return;
            }
         }

         if (currentDpi == candidateDpi) {
            found = true;
         }
      }

   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.bannerContainer = (FrameLayout)view.findViewById(2131296539);
      // The banner steps run before the early return below, so they happen on every view creation,
      // reused root included.
      AdBannerUtils.createBanner(2131297835, this.bannerContainer, this);
      VipManager.refreshAdBanner(this.getViewLifecycleOwner(), this.bannerContainer, 2131297835, this);
      if (s_2.instance == null) {
         s_2.instance = new s_2(5);
      }

      s_2 holder = s_2.instance;
      ((LiveData)holder.target).observe(this.getViewLifecycleOwner(), new FragmentObserver(this, 1, holder));
      // set up each inflated view only once
      if (this.trimView != null && this.trimView == view.findViewById(2131297392)) {
         return;
      }

      Toolbar toolbar = (Toolbar)view.findViewById(2131297398);
      toolbar.setNavigationOnClickListener(new FragmentClickListener(this, 0));
      view.findViewById(2131297399).setOnClickListener(this);
      view.findViewById(2131297396).setOnClickListener(this);
      view.findViewById(2131297382).setOnClickListener(this);
      // The guard avoids registering twice when the fragment gets a new view.
      if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }
      this.titleText = (AppCompatTextView)view.findViewById(2131297380);
      this.sizePanel = (ConstraintLayout)view.findViewById(2131297381);
      this.iconView = (AppCompatImageView)view.findViewById(2131296666);
      this.sizeTitleText = (AppCompatTextView)view.findViewById(2131296668);
      this.sizeSubtitleText = (AppCompatTextView)view.findViewById(2131296667);
      view.findViewById(2131296669).setOnClickListener(this);
      this.trimView = (IDPhotoTrimView)view.findViewById(2131297392);
      HeadOutlineView headView = (HeadOutlineView)view.findViewById(2131297390);
      this.trimView.setHeadView(headView);
      this.groupList = (RecyclerView)view.findViewById(2131297378);
      // The height is read after layout, because before the first pass it is not yet known;
      // animatePanelHeight depends on this value.
      this.groupList.post(() -> this.maxListHeight = this.groupList.getHeight());
      this.primaryTab = (AppCompatTextView)view.findViewById(2131297386);
      this.primaryTab.setSelected(true);
      this.primaryTab.setTypeface(Typeface.defaultFromStyle(1));
      this.helpButton = (AppCompatImageView)view.findViewById(2131297388);
      this.helpButton.setOnClickListener(this);
      this.specPanel = (ConstraintLayout)view.findViewById(2131297387);
      this.specPanel.setOnClickListener(this);
      this.optionPanel = (ConstraintLayout)view.findViewById(2131297384);
      this.primaryTab = (AppCompatTextView)view.findViewById(2131297386);
      this.secondaryTab = (AppCompatTextView)view.findViewById(2131297383);
      this.primaryTab.setOnClickListener(this);
      this.secondaryTab.setOnClickListener(this);
      view.findViewById(2131297391).setOnClickListener(this);
      view.findViewById(2131297395).setOnClickListener(this);
      this.rotateSeekbar = (DoubleSideSeekbar)view.findViewById(2131297385);
      this.rotateSeekbar.addListener(this);
      // Seekbar values arrive in onValueChanged as absolute angles and are shown after angleLabel.
      this.rotateSeekbar.setMax(45);
      this.angleText = (AppCompatTextView)view.findViewById(2131297394);
      AppCompatTextView defaultAngleText = this.angleText;
      String defaultAngle = this.angleLabel + " 0";
      defaultAngleText.setText(defaultAngle);
      this.resetButton = (AppCompatImageView)view.findViewById(2131297393);
      this.resetButton.setOnClickListener(this);
      this.angleContainer = (ConstraintLayout)view.findViewById(2131297400);
      SlideConstraintLayout sliding = (SlideConstraintLayout)view.findViewById(2131297677);
      // The slide layout reports to this fragment, which sits behind the PhotoEventListener and
      // SeekbarListener interfaces.
      sliding.setCallback(this);
      Context context = this.getContext();
      if (context != null) {
         FragmentContextWrapper hostActivity = (FragmentContextWrapper)context;
         this.photoSpecAdapter = new PhotoSpecAdapter(hostActivity, this);
         RecyclerView specList = (RecyclerView)view.findViewById(2131297379);
         specList.setAdapter(this.photoSpecAdapter);
         LinearLayoutManager layout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
         specList.setLayoutManager(layout);
         this.groupAdapter = new GroupAdapter(hostActivity, this);
         LinearLayoutManager verticalLayout = new LinearLayoutManager(context);
         this.groupList.setAdapter(this.groupAdapter);
         this.groupList.setLayoutManager(verticalLayout);
         ItemSink dao = ((IDPhotoDatabase)DatabaseProvider.getInstance(this.requireContext()).initializeComponent(IDPhotoDatabaseInitializer.class)).itemSink();
         // The common group loads first, and it is recorded as the group holding the selection so
         // its highlight survives selectGroup calls.
         dao.database.getInvalidationTracker().createLiveData(new String[]{"IDPhotoSpecific"}, false, new SpecificQueryCallable("specific_group_common_key", 4)).observe(this.getViewLifecycleOwner(), new ObserverCallback(2, this));
         this.groupAdapter.selectedGroupKey = "specific_group_common_key";
         this.titleText.setText(2131952570);
      }

      // Without arguments no image is decoded, and the trim view stays without a bitmap.
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         // The saved page hands a saved item (whose result file it found) or the picked image.
         Uri uri = arguments.containsKey("idPhotoItem") ? Uri.fromFile(new java.io.File(((com.fenvaro.photos.id.common.data.bean.IDPhotoItem)arguments.getParcelable("idPhotoItem")).resultSavePath)) : (Uri)arguments.getParcelable("imageUri");
         final Context current = this.getActivity();
         if (current != null) {
            final ContentResolver contentResolver = current.getContentResolver();
            (new Thread(new DecodeImageTask(uri, contentResolver))).start();
         }
      }
   }

   @Override
   public final void onClick(View v) {
      int id = v.getId();
      // helpButton: opens the save-dialog helper unless its dialog is already showing.
      if (id == 2131297388) {
         Dialog dialog = this.saveDialogHelper.dialog;
         if (dialog == null || !dialog.isShowing()) {
            this.saveDialogHelper.show();
         }
      } else if (id == 2131297386) {
         if (this.isAnimating) {
            return;
         }

         if (!v.isSelected()) {
            v.setSelected(true);
            this.animateSizePanel(true);
            this.primaryTab.setTypeface(Typeface.defaultFromStyle(1));
            this.secondaryTab.setSelected(false);
            this.secondaryTab.setTypeface(Typeface.DEFAULT);
            this.optionPanel.setVisibility(8);
         } else {
            v.setSelected(false);
            this.animateSizePanel(false);
            this.primaryTab.setTypeface(Typeface.DEFAULT);
         }
      } else if (id == 2131297383) {
         if (!v.isSelected()) {
            this.primaryTab.setSelected(false);
            this.primaryTab.setTypeface(Typeface.DEFAULT);
            this.specPanel.setVisibility(4);
            v.setSelected(true);
            this.secondaryTab.setTypeface(Typeface.defaultFromStyle(1));
            this.optionPanel.setVisibility(0);
            this.sizePanel.setVisibility(4);
         } else {
            this.optionPanel.setVisibility(8);
            v.setSelected(false);
            this.secondaryTab.setTypeface(Typeface.DEFAULT);
            this.sizePanel.setVisibility(0);
         }
      } else if (id == 2131297391) {
         IDPhotoTrimView trim = this.trimView;
         if (trim != null) {
            TrimIDPhoto trimPhoto = trim.idPhoto;
            if (trimPhoto != null) {
               // A pending free rotation is passed to applyRotation before mirroring.
               if (trimPhoto.rotationAngle != 0.0F) {
                  trimPhoto.applyRotation();
               }

               // mirror horizontally around the image center
               RectF syncRect = trimPhoto.imageBounds;
               float rotateCenter = syncRect.centerX();
               float transCenter = syncRect.centerY();
               // Scaling x by -1 around the image bounds' center mirrors the picture horizontally,
               // and updateCropPath runs after the matrix changes.
               trimPhoto.imageMatrix.postScale(-1.0F, 1.0F, rotateCenter, transCenter);
               trimPhoto.updateCropPath();
               trim.postInvalidate();
            }
         }
         this.resetAngle();
      } else if (id == 2131297395) {
         IDPhotoTrimView trim = this.trimView;
         if (trim != null) {
            TrimIDPhoto trimPhoto = trim.idPhoto;
            if (trimPhoto != null) {
               // turn a quarter to the left, back to zero after a full turn
               if ((trimPhoto.lastRotation += -90.0F) == -360.0F) {
                  trimPhoto.lastRotation = 0.0F;
               }

               trimPhoto.applyRotation();
               RectF cropRect = trimPhoto.mappedCropRect;
               float centerX = cropRect.centerX();
               float centerY = cropRect.centerY();
               Matrix matrix = trimPhoto.imageMatrix;
               // The turn is about the crop rectangle's center, so the crop stays put while the
               // image moves under it.
               matrix.postRotate(-90.0F, centerX, centerY);
               trimPhoto.updateCropPath();
               boolean outOfBounds = trimPhoto.isCropOutOfBounds();
               RectF bounds = trimPhoto.imageBounds;
               RectF displayRect = trimPhoto.displayRect;
               // When the crop leaves the image, the matrix is scaled up by the larger per-axis
               // ratio. Example: width 100 with overhang 20 gives (40+100)/100 = 1.4; height 150
               // with 15 gives 1.2; so both axes scale by 1.4 about the crop center.
               if (outOfBounds) {
                  float width = cropRect.width();
                  float height = cropRect.height();
                  float scaleCenterX = cropRect.centerX();
                  float scaleCenterY = cropRect.centerY();
                  float max = Math.max((Math.max(cropRect.left - bounds.left, bounds.right - cropRect.right) * 2.0F + width) / width,
                          (Math.max(cropRect.top - bounds.top, bounds.bottom - cropRect.bottom) * 2.0F + height) / height);
                  matrix.postScale(max, max, scaleCenterX, scaleCenterY);
                  trimPhoto.updateCropPath();
                  matrix.mapRect(displayRect, trimPhoto.sourceRect);
               } else {
                  float width = cropRect.width();
                  float height = cropRect.height();
                  float scaleCenterX = cropRect.centerX();
                  float scaleCenterY = cropRect.centerY();
                  float max = Math.max((width - Math.min(bounds.left - cropRect.left, cropRect.right - bounds.right) * 2.0F) / width,
                          (height - Math.min(bounds.top - cropRect.top, cropRect.bottom - bounds.bottom) * 2.0F) / height);
                  Matrix scaledMatrix = new Matrix(matrix);
                  scaledMatrix.postScale(max, max, scaleCenterX, scaleCenterY);
                  scaledMatrix.mapRect(displayRect, trimPhoto.sourceRect);
               }

               // After a full turn, displayRect goes back to targetRect, which onValueChanged
               // stored when a free rotation began.
               if (trimPhoto.lastRotation == 0.0F) {
                  displayRect.set(trimPhoto.targetRect);
               }

               trim.postInvalidate();
            }
         }
         this.resetAngle();
      } else if (id == 2131297393) {
         // The reset button clears the angle UI first, then passes the trim photo's state to
         // applyRotation.
         this.resetAngle();
         if (this.trimView != null) {
            TrimIDPhoto trimPhoto = this.trimView.idPhoto;
            if (trimPhoto != null) {
               trimPhoto.applyRotation();
               this.trimView.postInvalidate();
            }
         }
      } else if (id == 2131297396) {
         this.navigateAfterAd(2131296448, (Bundle)null);
      } else if (id == 2131297382) {
         // These two clicks animate the size panel and set primaryTab's selected state directly,
         // without the isAnimating guard or the typeface changes of the tab click.
         this.animateSizePanel(false);
         this.primaryTab.setSelected(false);
      } else if (id == 2131296669) {
         this.animateSizePanel(true);
         this.primaryTab.setSelected(true);
      } else if (id == 2131297399) {
         this.showSizeSelector();
      }

   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onDecodeImageEvent(DecodeImageEvent event) {
      // Runs on the main thread through EventBus. It requires onViewCreated to have set trimView.
      this.trimView.setBitmap(event.bitmap);
   }

   @Override
   public final void onSpecificSelected(SpecificIDPhoto photo) {
      this.photo = photo;
      if (this.trimView != null) {
         // Sizing waits for the trim view; before the view exists, only the field is set.
         this.applyPhotoSize(photo);
         this.resetAngle();
      }

      // Choosing a spec shrinks the group list to its quarter height.
      this.animatePanelHeight(false);
      GroupAdapter adapter = this.groupAdapter;
      // A spec picked here clears the group adapter's highlight, so the two lists never both show
      // a selection.
      if (adapter.selectedIndex != -1) {
         adapter.selectedPosition = -1;
         adapter.selectedIndex = -1;
         adapter.notifyDataSetChanged();
      }

      this.helpButton.setSelected(true);
   }

   @Override
   public final void onValueChanged(int angle) {
      if (angle != 0) {
         this.angleContainer.setSelected(true);
         this.resetButton.setVisibility(0);
      } else {
         this.angleContainer.setSelected(false);
         this.resetButton.setVisibility(8);
      }

      String angleString = this.angleLabel + " " + angle;
      this.angleText.setText(angleString);
      float realAngle;
      // Seekbar values are absolute, so only the change is applied. Example: 10 then 15 rotates by
      // 5 more; from rest, 7 rotates by 7.
      if (this.lastAngle == 0) {
         realAngle = (float)angle;
      } else {
         realAngle = (float)(angle - this.lastAngle);
      }

      if (this.trimView != null) {
         TrimIDPhoto photo = this.trimView.idPhoto;
         // Moving back to 0 calls applyRotation with no further rotation step.
         if (angle == 0) {
            if (photo != null) {
               photo.applyRotation();
               this.trimView.postInvalidate();
            }
         } else if (photo != null) {
            // At the start of a free rotation the current displayRect is saved in targetRect; the
            // quarter-turn path later restores it.
            if (photo.rotationAngle == 0.0F) {
               photo.targetRect.set(photo.displayRect);
            }

            if (realAngle != 0.0F) {
               RectF rect = photo.imageBounds;
               float centerX = rect.centerX();
               float centerY = rect.centerY();
               photo.imageMatrix.postRotate(realAngle, centerX, centerY);
               photo.updateCropPath();
               // When the rotated image no longer covers the crop, it is scaled about the bounds'
               // center by a factor from CommonUtils.computeEdgeDistance, which uses the total
               // angle including this step.
               if (photo.isCropOutOfBounds()) {
                  photo.imageMatrix.mapRect(photo.mappedCropRect, photo.sourceRect);
                  float totalRotate = photo.rotationAngle + realAngle;
                  float scale = CommonUtils.computeEdgeDistance(totalRotate, rect, photo.mappedCorners, photo.lastRotation, photo.cropRegion);
                  photo.imageMatrix.postScale(scale, scale, rect.centerX(), rect.centerY());
                  photo.updateCropPath();
               }

               photo.imageMatrix.mapRect(photo.displayRect, photo.sourceRect);
               // rotationAngle collects the applied steps; a nonzero value tells the flip and
               // setSelectedSize paths that a free rotation is pending.
               photo.rotationAngle += realAngle;
            }

            this.trimView.postInvalidate();
         }
      }

      this.lastAngle = angle;
   }

   @Override
   public final void continueSave() {
      Context context = this.getContext();
      if (context != null) {
         // Starts the save directly, skipping the memory check in refreshEditor.
         this.startSave((FragmentContextWrapper)context);
      }

   }

   @Override
   public final int getNavDestinationId() {
      // The same id is passed to the banner helpers in onViewCreated and onDestroyView.
      return 2131297835;
   }
}
