/*
 * Lists ID photo specifications in a table row and a vertical list, and opens the detail screen
 * for whichever one the user picks. Each onViewCreated creates a SpecificationsViewModel through
 * the default factory, inits it, and attaches three observers to its specifics, sizes and tables
 * data before requesting sizes and tables. Both adapters report taps back to this fragment through
 * navigateToSpecific, which passes the choice under "specific". refresh reloads through
 * SpecificationsSource with a main-thread subscriber, and the search hint opens the search screen.
 */
package com.fenvaro.photos.id.common.ui.fragment;

import adapter.SpecificSelectListener;
import adapter.SpecificsAdapter;
import adapter.TableAdapter;

import ads.AdHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.i0_2;
import androidx.lifecycle.f1_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.a0_2;

import app.ProChecker;

import base.BaseFragment;

import click.ToolbarClickListener;

import com.fenvaro.photos.id.common.data.specific.Specific;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

import concurrency.WorkerSchedulers;

import core.Scheduler;

import idphoto.passport.portrait.R;

import java.util.HashMap;

import listener.PhotoChangeListener;
import listener.RefreshListener;

import observers.ObservingSubscriber;

import rx.Schedulers;

import sources.SpecificationsSource;

import specs.SpecificationsCall;
import specs.SpecificationsViewModel;

import support.SpecificationsObserver;
import support.TableLayoutManager;

public class SpecificationsFragment extends BaseFragment implements SpecificSelectListener, RefreshListener, PhotoChangeListener, View.OnClickListener {

    public View rootView;
    public FrameLayout adLayout;
    public RecyclerView recyclerView;
    public TableAdapter tableAdapter;
    public LinearLayoutManager layoutManager;

    public SpecificsAdapter recyclerAdapter;
    public static final int DEFAULT_VALUE = 0;

    public SpecificIDPhoto selectedPhoto;

    public SpecificationsViewModel viewModel;
    public boolean firstLoad = true;


    @Override
    public int getLayoutId() {
        return R.id.specifications_fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Passing this fragment as owner ties the back callback to the fragment's lifecycle, so it
        // is removed when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new i0_2(9, this, true));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is reused while rootView is set. onDestroyView nulls it, so a new view is
        // inflated after each destroy.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_specifications, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adLayout != null) {
            AdHelper.destroy(this, adLayout);
        }
        // Clearing recyclerView lets the next onViewCreated get past its early return and rebuild
        // the adapters for the new view.
        rootView = null;
        recyclerView = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view model is created and its observers registered on every view creation, before the
        // early return, so each new view lifecycle gets its own subscriptions.
        viewModel = (SpecificationsViewModel) ((f1_2) getDefaultViewModelProviderFactory()).create(SpecificationsViewModel.class);
        viewModel.init();

        viewModel.specifics.observe(getViewLifecycleOwner(), specificObserver);

        viewModel.loadSizes();
        viewModel.sizes.observe(getViewLifecycleOwner(), sizeObserver);

        viewModel.loadTables();
        viewModel.tables.observe(getViewLifecycleOwner(), tableObserver);

        // A non-null recyclerView means the widgets are already set up, so the setup below is
        // skipped.
        if (recyclerView != null) {
            return;
        }

        Toolbar toolbar = view.findViewById(R.id.specifications_toolbar);
        toolbar.setNavigationOnClickListener(new ToolbarClickListener(22, this));


        RecyclerView tableView = view.findViewById(R.id.specifications_table);
        recyclerView = view.findViewById(R.id.specifications_recyclerView);

        View searchHint = view.findViewById(R.id.specifications_search_hint);
        searchHint.setOnClickListener(this);


        adLayout = view.findViewById(R.id.specifics_ad);
        AdHelper.load(this, adLayout);
        Context context = getContext();
        // Without a context neither adapter is created, and both lists stay empty.
        if (context != null) {
            tableAdapter = new TableAdapter(context);
            tableAdapter.listener = this;
            TableLayoutManager tableLayoutManager = new TableLayoutManager(DEFAULT_VALUE);
            tableView.setAdapter(tableAdapter);
            tableView.setLayoutManager(tableLayoutManager);

            layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerAdapter = new SpecificsAdapter(context);
            recyclerAdapter.listener = this;
            recyclerView.setAdapter(recyclerAdapter);
            recyclerView.j(new a0_2(6, this));
        }
    }

    @Override
    public void refresh() {

        // Does nothing until onViewCreated has created the view model. The load source is given
        // the io worker scheduler and the subscriber the main-thread scheduler.
        SpecificationsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            SpecificationsCall specificationsCall = new SpecificationsCall(viewModel, 8);
            com.bumptech.glide.f_2 source = new SpecificationsSource(specificationsCall).a0(WorkerSchedulers.io);
            Scheduler mainThread = Schedulers.mainThread;
            source.Y(new ObservingSubscriber(mainThread));
        }
    }

    @Override
    public void onSpecificPhotoChanged(SpecificIDPhoto photo) {
        // Unlike onSpecificSelected, this path also records the photo in selectedPhoto before
        // navigating.
        selectedPhoto = photo;
        navigateToSpecific(photo);
    }

    @Override
    public void onSpecificSelected(Specific specific) {
        navigateToSpecific(specific);
    }


    /**
     * The bundle key "specific" is the one SpecificFragment reads in onViewCreated, so the two
     * must stay in step.
     */
    public final void navigateToSpecific(Specific specific) {
        Bundle data = new Bundle();
        data.putParcelable("specific", specific);
        navigate(R.id.action_specifications_to_specific, data);

        HashMap<String, Object> map = new HashMap<>();
        map.put("specific", specific.name);
        if (getContext() != null) {
            ProChecker.instance.getLicense();
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.specifications_search_hint) {
            Bundle data = new Bundle();
            // "keepFragment" set to true is passed to the search screen with this navigation.
            data.putBoolean("keepFragment", true);
            navigate(R.id.action_specifications_to_search, data);
        }
    }

    /**
     * Field initializers run when the fragment is constructed, so all three observers exist before
     * onViewCreated registers them. The int argument selects what each observer handles.
     */
    public final SpecificationsObserver sizeObserver = new SpecificationsObserver(this, 2);
    public final SpecificationsObserver specificObserver = new SpecificationsObserver(this, 1);
    public final SpecificationsObserver tableObserver = new SpecificationsObserver(this, 0);
}
