package com.google.android.material.internal;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.fenvaro.aicutoutlib.SolsaRexLibraryActivity;
import com.fenvaro.cutout.model.CutoutParameter;
import com.fenvaro.photos.gallery.data.bean.MediaItem;

import java.util.List;

import solsarex.CutoutCallback;

import editing.TextEditCallback;

import app.event.MediaItemEvent;

import media.BaseMediaFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * One class serving many callback roles: kind picks the role and target holds the object that role
 * casts and works on. Each method assumes target has the type its role expects; calling it under
 * another role fails with ClassCastException.
 */
public class s_2 implements CutoutCallback, TextEditCallback {
    public static s_2 instance;

    // Selects which of the implemented roles this instance serves.
    public final int kind;

    public final Object target;


    /**
     * Every kind gets a fresh MutableLiveData.
     */
    public s_2(int kind) {
        this.kind = kind;
        this.target = new MutableLiveData();
    }

    /**
     * The caller supplies both role and target, so their pairing is not checked here.
     */
    public s_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public s_2(SolsaRexLibraryActivity solsaRexLibraryActivity, String msg) {
        this.kind = 4;
        this.target = solsaRexLibraryActivity;
    }

    public boolean performAction(int id, int action, Bundle arguments) {
        return false;
    }

    /**
     * Selecting is refused once the selection is full, while deselecting always proceeds. Only
     * MediaItem rows are affected.
     */
    public void setItemSelected(int position, boolean selected) {
        BaseMediaFragment fragment = (BaseMediaFragment) this.target;
        if (!selected || !fragment.isSelectionFull()) {
            Object item = fragment.getAdapter().getItem(position);
            if (item instanceof MediaItem) {
                List list = fragment.selectedItems;
                boolean contains = list.contains(item);
                // The list changes only when membership changes, so no item is added twice; a
                // request that changes nothing returns before any event or refresh.
                if (selected && !contains) {
                    list.add(item);
                    // Event type 0 marks an addition and 1 a removal.
                    EventBus.getDefault().post(new MediaItemEvent(0, (MediaItem) item));
                } else if (!selected && contains) {
                    list.remove(item);
                    EventBus.getDefault().post(new MediaItemEvent(1, (MediaItem) item));
                } else {
                    return;
                }
                fragment.getAdapter().notifyItemChanged(position);
                fragment.notifySelectionChanged();
            }
        }
    }

    @Override
    public void onCutoutCancel() {
        int state = SolsaRexLibraryActivity.launchState;
    }

    @Override
    public void onCutoutStart() {
        int state = SolsaRexLibraryActivity.launchState;
    }

    @Override
    public void onCutoutResult(Bitmap bitmap, CutoutParameter parameter) {
        int state = SolsaRexLibraryActivity.launchState;
    }

    @Override
    public void onCutoutPreview(Bitmap bitmap, CutoutParameter parameter) {
    }

    @Override
    public void onCutoutReset() {
        int state = SolsaRexLibraryActivity.launchState;
        SolsaRexLibraryActivity solsaRexLibraryActivity = (SolsaRexLibraryActivity) this.target;
        solsaRexLibraryActivity.finish();
    }

}
