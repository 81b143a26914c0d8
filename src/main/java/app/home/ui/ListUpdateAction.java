/*
 * A Function1 that does one of two unrelated jobs, chosen by which constructor built it. Mode 0
 * takes an item list: it clears the fragment's first-run guide flag once items exist, shows the
 * guide or the content view, and shows either the RecyclerView with the items or the empty view.
 * Mode 1 takes a back-stack entry: it sets the shared flag and hands the navigator the entries
 * from the shared index up to this entry, then moves the index past it.
 */
package app.home.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import app.specifications.adapter.SpecificAdapter;

import com.fenvaro.photos.id.activity.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nav.BackStackEntry;
import nav.NavDestination;
import navigator.EntryNavigator;
import runtime.BooleanHolder;
import runtime.IntHolder;
import util.EmptyList;

import java.util.ArrayList;
import java.util.List;

public final class ListUpdateAction implements Function1 {
    public final int mode;
    public final Object target;
    public final Object view;
    public final Object extra;
    public final Object extra2;
    public final Object extra3;

    public ListUpdateAction(BooleanHolder flag, ArrayList entries, IntHolder index, EntryNavigator navigator, Bundle args) {
        this.mode = 1;
        this.target = flag;
        this.view = entries;
        this.extra = index;
        this.extra2 = navigator;
        this.extra3 = args;
    }

    public ListUpdateAction(HomeFragment fragment, View view, View extra, RecyclerView recyclerView, View emptyView) {
        this.mode = 0;
        this.target = fragment;
        this.view = view;
        this.extra = extra;
        // Mode 0 stores the RecyclerView in extra3 and the empty view in extra2, the reverse of
        // the parameter order; invoke reads them back the same way.
        this.extra3 = recyclerView;
        this.extra2 = emptyView;
    }

    @Override
    public Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                List itemList = (List)obj;
                Log.e("HomeFragmentTest", "HomeFragment.kt--itemList: " + itemList.size());
                HomeFragment fragment = (HomeFragment) this.target;
                // The guide flag defaults to true, so the guide shows until a non-empty list has
                // been seen once; after that the stored false keeps it hidden even when a later
                // list is empty.
                boolean guideRecord = fragment.settings.getBoolean(fragment.guideKey, true);
                if (guideRecord && !itemList.isEmpty()) {
                    fragment.settings.putBoolean(fragment.guideKey, false);
                    guideRecord = false;
                }
                View guideView = (View) this.view;
                View contentView = (View) this.extra;
                if (!guideRecord) {
                    guideView.setVisibility(4);
                    contentView.setVisibility(0);
                } else {
                    guideView.setVisibility(0);
                    contentView.setVisibility(4);
                }
                RecyclerView emptyTextView = (RecyclerView) this.extra3;
                View emptyImageView = (View) this.extra2;
                // Only a non-empty list is submitted; an empty one leaves the adapter's previous
                // contents in place and hides the list behind the empty view.
                if (!itemList.isEmpty()) {
                    RecyclerView.Adapter recyclerAdapter = emptyTextView.getAdapter();
                    if (recyclerAdapter instanceof SpecificAdapter) {
                        SpecificAdapter guideView2 = (SpecificAdapter) recyclerAdapter;
                        // Items reach the adapter only when it is a SpecificAdapter. A mode 0
                        // RecyclerTask on the same view is handed over with them.
                        RecyclerTask scrollTask = new RecyclerTask(emptyTextView, 0);
                        guideView2.submitList(itemList, scrollTask);
                    }
                    emptyImageView.setVisibility(4);
                    emptyTextView.setVisibility(0);
                } else {
                    emptyImageView.setVisibility(0);
                    emptyTextView.setVisibility(4);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Example: with entries [A, B, C, D], index 1 and entry C, indexOf gives 2, so [B,
                // C] is passed and index becomes 3. An entry not in the list passes an empty list
                // and leaves index unchanged. An entry that lies before the index makes subList
                // throw, and subList returns a view backed by the entries list, not a copy.
                BackStackEntry childInfo = (BackStackEntry)obj;
                ((BooleanHolder)this.target).value = true;
                ArrayList list2 = (ArrayList)this.view;
                int debouncer = list2.indexOf(childInfo);
                List list;
                // Passes on the entries up to and including this one
                if (debouncer != -1) {
                    IntHolder index = (IntHolder)this.extra;
                    int start = index.value;
                    list = list2.subList(start, debouncer + 1);
                    index.value = debouncer + 1;
                } else {
                    list = EmptyList.INSTANCE;
                }
                EntryNavigator navigator = (EntryNavigator)this.extra2;
                NavDestination destination = childInfo.destination;
                Bundle bundle = (Bundle)this.extra3;
                navigator.navigate(destination, bundle, childInfo, list);
                return Unit.INSTANCE;
            }
        }
    }
}
