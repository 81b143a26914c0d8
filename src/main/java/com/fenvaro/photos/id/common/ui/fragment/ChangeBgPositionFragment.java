/*
 * Lets the user fit the picked photo into the ID spec's head outline before the background is
 * changed. Arguments bring the spec, a binder holding the bitmap and an optional image Uri;
 * onViewCreated binds the views, makes this fragment their click and seekbar listener and hands
 * bitmap and spec to PositionPhotoView. The seekbar scales the photo step by step, the reset, auto
 * and position controls zero the seekbar and move the photo, and confirm writes the edit rectangle
 * and matrix back into the same arguments before navigating on. Spec-change events received
 * between onAttach and onDetach can replace the spec.
 */
package com.fenvaro.photos.id.common.ui.fragment;

import app.common.AdBannerUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.editor.BaseFragment;

import app.home.ui.BitmapStub;

import aidl.IBitmapAidl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.gallery.ui.ViewClickDispatcher;

import com.fenvaro.cutout.model.CutoutParameter;
import com.fenvaro.photos.id.common.data.bean.MatrixValues;
import com.fenvaro.photos.id.common.data.specific.Specific;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.ui.widget.DoubleSideSeekbar;
import com.fenvaro.photos.id.common.widgets.HeadOutlineView;
import com.fenvaro.photos.id.common.widgets.PositionPhotoView;
import androidx.navigation.Navigation;

import app.ui.CutoutCallback;

import solsarex.SolsaRexDialogFragment;

import org.greenrobot.eventbus.ThreadMode;

import position.PositionState;

import app.seekbar.SeekbarListener;

import app.capture.TextJoiner;

import event.SpecificChangedEvent;

/**
 * Screen for placing the photo inside the spec's head outline and scaling it with a two-sided
 * seekbar. It also opens the AI cutout dialog. It registers with EventHub in onAttach and
 * unregisters in onDetach().
 */
public class ChangeBgPositionFragment extends BaseFragment
        implements View.OnClickListener, SeekbarListener {
    public Uri imageUri;
    public Toolbar toolbar;
    public Bitmap bitmap;
    public View rootView;
    public FrameLayout frameLayout;
    /**
     * Label read in onAttach; the value row shows it, a space, then the seekbar value.
     */
    public String valueLabelPrefix;
    /**
     * Loaded from key-show-tips, default true; the stored value becomes false the first time the
     * tips are dismissed.
     */
    public boolean showTips;
    public SharedPreferences preferences;
    /**
     * When non-null it is handed to the cutout dialog along with its operate mode; otherwise the
     * dialog gets key_operate_mode 1. Cleared in onDestroyView.
     */
    public CutoutParameter cutoutParameter;
    public SpecificIDPhoto specificPhoto;
    public PositionPhotoView positionView;
    public AppCompatTextView valueText;
    public ConstraintLayout valueContainer;
    public AppCompatImageView clearIcon;
    /**
     * Seekbar value from the previous onValueChanged call, used to turn absolute positions into
     * scale steps; 0 means scaling starts fresh.
     */
    public int lastProgress = 0;
    public DoubleSideSeekbar doubleSideSeekbar;

    /**
     * Returns the value row and seekbar to zero without moving the photo; each caller resets or
     * repositions the photo itself. Zeroing lastProgress makes the next seekbar move scale by its
     * full value.
     */
    public final void resetPosition() {
        valueContainer.setSelected(false);
        valueContainer.setActivated(false);
        clearIcon.setVisibility(View.GONE);
        StringBuilder builder = new StringBuilder();
        String value = TextJoiner.join(valueLabelPrefix, " 0", builder);
        valueText.setText(value);
        doubleSideSeekbar.setValue(0);
        lastProgress = 0;
    }

    @Override
    public int getNavDestinationId() {
        return 2131296642;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Loaded here because onViewCreated already reads both the label and the preferences.
        this.valueLabelPrefix = getString(2131952527);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Registration lasts until onDetach, so spec events can arrive between a view being
        // destroyed and a new one being created.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated once and reused while rootView is kept. onDestroyView() nulls it, so the next
        // creation inflates again.
        if (rootView == null) {
            rootView = inflater.inflate(2131492999, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same destination id as createBanner in onViewCreated.
        if (frameLayout != null) {
            AdBannerUtils.destroyBanner(2131296642, frameLayout, this);
        }
        if (positionView != null) {
            PositionState state = positionView.positionState;
            if (state != null) {
                Bitmap stateBitmap = state.bitmap;
                // Not recycled: the bitmap binder hands the same bitmap on to change background,
                // which still draws and saves it. Only this view's reference is cleared.
                if (stateBitmap != null && !stateBitmap.isRecycled()) {
                    state.bitmap = null;
                }
                // The state object is unlinked from the view too, whatever its bitmap held.
                positionView.positionState = null;
            }
        }
        // Emptied so the spec, bitmap binder and image Uri this fragment was given are dropped
        // with the view.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.clear();
        }
        rootView = null;
        cutoutParameter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        frameLayout = view.findViewById(2131296539);
        // Created on every view creation, ahead of the early return, to pair with its removal in
        // onDestroyView.
        AdBannerUtils.createBanner(2131296642, frameLayout, this);
        // A non-null toolbar means the views were bound by an earlier call, so the remaining
        // wiring is skipped.
        if (toolbar != null) return;
        toolbar = view.findViewById(2131297416);
        toolbar.setNavigationOnClickListener(new ViewClickDispatcher(11, this));
        positionView = view.findViewById(2131297412);
        HeadOutlineView headView = view.findViewById(2131297414);
        positionView.setHeadView(headView);
        View confirmView = view.findViewById(2131297415);
        confirmView.setOnClickListener(this);

        AppCompatTextView positionLabel = view.findViewById(2131296467);
        positionLabel.setSelected(true);
        View autoPositionView = view.findViewById(2131296471);
        autoPositionView.setOnClickListener(this);

        AppCompatTextView positionOption = view.findViewById(2131296477);
        positionOption.setOnClickListener(this);

        View cutoutView = view.findViewById(2131296469);
        cutoutView.setOnClickListener(this);
        clearIcon = view.findViewById(2131296474);
        doubleSideSeekbar = view.findViewById(2131296472);
        doubleSideSeekbar.addListener(this);
        valueText = view.findViewById(2131296475);
        valueText.setText(valueLabelPrefix + " 0");
        valueContainer = view.findViewById(2131296476);
        valueContainer.setOnClickListener(this);
        ConstraintLayout tipsLayout = view.findViewById(2131296478);
        showTips = preferences.getBoolean("key-show-tips", true);
        if (showTips) {
            tipsLayout.setVisibility(View.VISIBLE);
        }
        tipsLayout.setOnClickListener(this);
        // 获取参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            Specific specific = bundle.getParcelable("specific");
            IBinder binder = bundle.getBinder("bitmapBinder");
            // Only a BitmapStub is read; a binder of any other type leaves bitmap null and the
            // view without an image.
            if (binder instanceof BitmapStub){
                IBitmapAidl stub = (BitmapStub) binder;
                try {
                    bitmap = stub.getBitmap();
                    positionView.setBitmap(bitmap);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        Navigation.findNavController(activity, com.fenvaro.photos.id.R.id.nav_host_fragment).navigateUp();
                    }
                }
            }
            imageUri = bundle.getParcelable("imageUri");
            // Only an ID-photo spec is kept; any other Specific leaves specificPhoto null, and
            // updateSpecificIDPhoto then ignores every event.
            if (specific instanceof SpecificIDPhoto) {
                specificPhoto = (SpecificIDPhoto) specific;
                positionView.setSpecific(specificPhoto);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm: puts the edit rectangle and the view's matrix values into this fragment's own
        // arguments, so the spec and Uri travel on too, and replaces bitmapBinder with a new
        // BitmapStub built from this fragment before calling navigateAfterAd.
        if (id == 2131297415) {
            Bundle bundle = getArguments();
            if (bundle != null && positionView != null) {
                RectF rectF = positionView.getEditRectF();
                MatrixValues matrixValues = new MatrixValues(positionView.getMatrixArray());
                bundle.putParcelable("positionRectF", rectF);
                bundle.putParcelable("matrixArray", matrixValues);
                bundle.putBinder("bitmapBinder", new BitmapStub(5, this));
                navigateAfterAd(2131296394, bundle);
            }
        } else if (id == 2131296478) {
            // Tips: hidden on tap; the preference is written only while showTips is true, and then
            // always as false.
            v.setVisibility(View.GONE);
            if (showTips) {
                preferences.edit().putBoolean("key-show-tips", !showTips).apply();
            }
        } else if (id == 2131296476) {
            // The value row clears only while the clear icon shows, that is while the seekbar is
            // off zero; it zeroes the row, resets the position state and redraws.
            if (clearIcon.getVisibility() == View.VISIBLE) {
                resetPosition();
                if (positionView != null) {
                    PositionState state = positionView.positionState;
                    if (state != null) {
                        state.reset();
                        positionView.postInvalidate();
                    }
                }
            }
        } else if (id == 2131296471) {
            // Auto position and the position option both zero the seekbar first, so the next
            // slider move scales from a clean start after the view repositions the photo.
            resetPosition();
            if (positionView != null) {
                positionView.applyAutoPosition();
            }
        } else if (id == 2131296477) {
            resetPosition();
            if (positionView != null) {
                positionView.applyPosition();
            }
        } else if (id == 2131296469) {
            // Cutout: opens the AI cutout dialog. A non-null imageUri is sent as text with isUri
            // and takes precedence over the in-memory bitmap; only the bitmap case hides the AI
            // button.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                SolsaRexDialogFragment newSolsaRexDialogFragment = new SolsaRexDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("SaveType", 0);
                arguments.putBoolean("key_is_hide_shape", true); //隐藏抠图形状
                if (imageUri != null){ // 区分文件Uri|Bitmap
                    arguments.putBoolean("isUri",true);
                    arguments.putString("imageUri",imageUri.toString());
                } else if (bitmap != null) {
                    newSolsaRexDialogFragment.originalBitmap = bitmap;
                    arguments.putBoolean("key_is_show_ai_button", false);
                }
                arguments.putBoolean("key_change_bar_color", true); //设置状态栏、导航栏颜色
                newSolsaRexDialogFragment.setArguments(arguments);
                // The dialog already holds arguments as the same Bundle object, so the
                // key_operate_mode put after setArguments still reaches it.
                if (cutoutParameter != null) {
                    newSolsaRexDialogFragment.cutoutParameter = cutoutParameter;
                    newSolsaRexDialogFragment.operateMode = cutoutParameter.operateMode;
                } else {
                    arguments.putInt("key_operate_mode", 1);
                }
                newSolsaRexDialogFragment.show(fragmentManager, "NewAiCutout2DialogFragment");
                // Attached after show(), which only commits a fragment transaction, so the
                // callback is set before the dialog's views are created.
                newSolsaRexDialogFragment.cutoutCallback = new CutoutCallback(this, 0);
            }
        }
    }

    @Override
    public void onValueChanged(int progress) {
        // Zero hides the clear icon and deselects the row; any other value, negative included,
        // shows it.
        if (progress == 0) {
            valueContainer.setSelected(false);
            clearIcon.setVisibility(View.GONE);
        } else {
            valueContainer.setSelected(true);
            clearIcon.setVisibility(View.VISIBLE);
        }
        String value = valueLabelPrefix + " " + progress;
        valueText.setText(value);
        // Progress is absolute, so the view is scaled by the change since the last call, or by the
        // full value when starting from zero. Example: moving 0 to 10 to 15 scales by 10, then by
        // 5; going back to 0 resets the state instead of scaling by a negative step.
        float scale = lastProgress == 0 ? progress : (progress - lastProgress);
        if (positionView != null) {
            if (progress == 0) {
                PositionState state = positionView.positionState;
                if (state != null) {
                    state.reset();
                    positionView.postInvalidate();
                }
            } else {
                positionView.scaleBy(scale);
            }
        }
        lastProgress = progress;
    }

    @Override
    public void onCallbackIdle() {

    }

    /*****
     * 更新规格信息
     *****/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSpecificIDPhoto(SpecificChangedEvent event) {
        // Only an event whose key matches the current spec's key replaces it, in the field and in
        // the view's position state, followed by a redraw; events for other specs, or while no ID
        // spec is held, are ignored.
        SpecificIDPhoto stored = event.photo;
        if (specificPhoto != null && TextUtils.equals(stored.key, specificPhoto.key)) {
            specificPhoto = stored;
            PositionState state = positionView.positionState;
            if (state != null) {
                state.specific = stored;
                positionView.postInvalidate();
            }
        }
    }
}
