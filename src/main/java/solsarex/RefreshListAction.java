package solsarex;

import Ma.x_2;

import Sa.j_2;

import android.os.Handler;

import androidx.lifecycle.i0_2;

import app.cutout.shape.CategoryAdapter;

import bb.i_2;

import java.util.ArrayList;

import uc.F_2;
import uc.u_2;
import uc.w_2;

/**
 * Coroutine body that reloads the category list and then restarts the cutout for the current
 * source.
 */
public final class RefreshListAction extends j_2 implements ab.c_2 {
    public final SolsaRexDialogFragment fragment;

    public RefreshListAction(SolsaRexDialogFragment fragment, Qa.c_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        u_2 coroutineScope = (u_2) obj;
        Qa.c_2 continuation = (Qa.c_2) obj2;
        RefreshListAction action = (RefreshListAction) p(continuation, coroutineScope);
        x_2 unit = x_2.a;
        action.r(unit);
        return unit;
    }

    @Override
    public final Qa.c_2 p(Qa.c_2 continuation, Object obj) {
        return new RefreshListAction(this.fragment, continuation);
    }

    /**
     * Order matters: copy items, drop any queued message 2, then branch. No source resets; an AI
     * source without a bitmap starts loading with aiLoading false; one with a bitmap posts message
     * 1 after 100 ms.
     */
    @Override
    public final Object r(Object obj) {
        Ma.a_2.d(obj);
        CategoryAdapter titleAdapter = this.fragment.titleAdapter;
        i_2.b(titleAdapter);
        SolsaRexDialogFragment solsaRexDialogFragment = this.fragment;
        ArrayList list = solsaRexDialogFragment.cutoutItems;
        // A null item list leaves the adapter's current items untouched.
        if (list != null) {
            ArrayList arrayList = titleAdapter.items;
            arrayList.clear();
            arrayList.addAll(list);
            titleAdapter.notifyDataSetChanged();
        }
        Handler handler = solsaRexDialogFragment.handler;
        if (handler != null) {
            handler.removeMessages(2);
        }
        if (!solsaRexDialogFragment.usesAiSource) {
            solsaRexDialogFragment.resetSolsaRex();
        } else if (solsaRexDialogFragment.aiBitmap == null) {
            solsaRexDialogFragment.aiLoading = false;
            w_2.s(i0_2.g(solsaRexDialogFragment), F_2.a, null, new LoadAiBitmapAction(solsaRexDialogFragment, null), 2);
        } else {
            Handler handler2 = solsaRexDialogFragment.handler;
            // Without a handler nothing is posted and aiLoading keeps its old value.
            if (handler2 != null) {
                solsaRexDialogFragment.aiLoading = true;
                handler2.sendEmptyMessageDelayed(1, 100L);
            }
        }
        return x_2.a;
    }
}
