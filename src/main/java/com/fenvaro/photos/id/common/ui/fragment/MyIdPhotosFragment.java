/*
 * Lists the saved ID photos in a two-column grid, newest first by data_taken, with a selection
 * mode for choosing several photos and deleting them. The root view is inflated once and reused
 * until the override that clears rootView runs. When the toolbar already exists, onViewCreated
 * skips view setup and only re-registers the query. Selection state lives in the adapter's
 * selectedPositions list; setSelectionMode and updateSelectCount keep the select bar, count text,
 * select-all icon and delete icon in step with it.
 */
package com.fenvaro.photos.id.common.ui.fragment;

import helper.FragmentHelper;
import helper.PermissionLauncher;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import decoration.GridItemDecoration;

import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;

import dao.IDPhotoDao;
import dao.QueryCallable;

import events.ClickHandler;
import events.LiveDataObserver;

import idphoto.passport.portrait.R;

import java.util.List;

import n1.d0_2;

import gallery.MyPhotosAdapter;
import gallery.OnPhotoSelectListener;

import base.BaseFragment;

import v.d_2;

import v1.a_2;

import listener.MenuItemClickHandler;
import listener.MyPhotosBackCallback;

public class MyIdPhotosFragment extends BaseFragment implements View.OnClickListener, OnPhotoSelectListener {

    public boolean selectionMode = false;
    public boolean allSelected = false;

    public View rootView;
    public Toolbar toolbar;
    public ConstraintLayout emptyLayout;
    public IDPhotoDao photoDao;
    public MyPhotosAdapter adapter;

    // select
    public ConstraintLayout selectLayout;
    public AppCompatTextView selectCount;
    public AppCompatImageView selectAllIcon;
    public AppCompatImageView deleteIcon;

    public boolean adShown = false;
    public boolean hasBottomMargin = false;
    public FrameLayout bannerAdLayout;

    public MyIdPhotosFragment() {
        new PermissionLauncher(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The DAO comes from the database initializer for the context being attached, and is
        // fetched again on each attach.
        photoDao = ((IDPhotoDatabase) a_2.c(context)
                .d(IDPhotoDatabaseInitializer.class)).idPhotoDao();


        FragmentActivity activity = getActivity();
        if (activity != null) {
            OnBackPressedCallback callback = new MyPhotosBackCallback(this, activity);
            // Registered with the fragment rather than its view, so the callback follows the
            // fragment's lifecycle.
            activity.getOnBackPressedDispatcher().addCallback(this, callback);
        }
    }

    @Override
    public int getFragmentId() {
        return R.id.my_id_photos_fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses rootView when it is set, so a later call returns the same view instead of
        // inflating a new one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_idphotos_layout,
                    container, false);
        }
        return rootView;
    }

    @Override
    public boolean isTopLevel() {
        return true;
    }

    @Override
    public void O() {
        super.O();
        // The banner is removed only when adShown is true; clearing rootView makes the next
        // onCreateView inflate again.
        if (bannerAdLayout != null && adShown) {
            FragmentHelper.removeBannerAd(this, bannerAdLayout);
        }
        rootView = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A set toolbar means the views were already bound, so only the photo query is registered
        // again.
        if (toolbar != null) {
            loadPhotos();
            return;
        }

        toolbar = view.findViewById(R.id.my_idPhotos_toolbar);
        toolbar.setNavigationOnClickListener(new ClickHandler(14, this));

        toolbar.setOnMenuItemClickListener(new MenuItemClickHandler(this, 2));

        selectLayout = view.findViewById(R.id.my_idPhotos_select_layout);
        selectLayout.setOnClickListener(this);
        view.findViewById(R.id.my_idPhotos_select_cancel).setOnClickListener(this);
        selectCount = view.findViewById(R.id.my_idPhotos_select_count);
        selectAllIcon = view.findViewById(R.id.my_idPhotos_select_all);
        selectAllIcon.setOnClickListener(this);

        emptyLayout = view.findViewById(R.id.my_idPhotos_empty_layout);
        view.findViewById(R.id.my_idPhotos_take_photo).setOnClickListener(this);
        deleteIcon = view.findViewById(R.id.my_idPhotos_delete);
        deleteIcon.setOnClickListener(this);

        RecyclerView list = view.findViewById(R.id.my_idPhotos_list);
        RecyclerView.ItemAnimator itemAnimator = list.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            // disable flash when change items
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        bannerAdLayout = view.findViewById(R.id.banner_ad_layout);
        // Records whether the banner container starts with a positive bottom margin.
        hasBottomMargin = ((d_2) bannerAdLayout.getLayoutParams()).bottomMargin > 0;

        Context context = getContext();
        if (context != null) {
            list.setLayoutManager(new GridLayoutManager(2));
            list.setAdapter(adapter = new MyPhotosAdapter());
            adapter.listener = this;
            GridItemDecoration itemDecoration = new GridItemDecoration(context);
            list.addItemDecoration(itemDecoration);

            loadPhotos();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.my_idPhotos_select_cancel) {
            setSelectionMode(false);
        } else if (id == R.id.my_idPhotos_take_photo) {
            navigate(R.id.action_my_id_photo_to_specifications, null);
        } else if (id == R.id.my_idPhotos_delete) {
            Context context = getContext();
            // The delete popup opens only in selection mode; its handler is built with this
            // fragment and the context.
            if (selectionMode && context != null) {
                androidx.appcompat.widget.c_2 popupMenu = new androidx.appcompat.widget.c_2(context,
                        new androidx.fragment.app.d_2(this, 3, context));
                popupMenu.c();
            }
        } else if (id == R.id.my_idPhotos_select_all) {
            if (selectionMode) {
                // When all are selected, the tap clears the selection. Otherwise it refills
                // selectedPositions with every index from 0 to itemCount-1, for example 0, 1, 2
                // for three items.
                if (allSelected) {
                    ((List) adapter.selectedPositions).clear();
                    adapter.notifyDataSetChanged();
                } else {
                    List clearList = (List) adapter.selectedPositions;
                    clearList.clear();
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        clearList.add(i);
                    }
                    adapter.notifyDataSetChanged();
                }
                updateSelectCount();
            }
        }
    }

    public final void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        // Leaving selection mode also empties selectedPositions, so re-entering it starts with
        // nothing chosen.
        if (selectionMode) {
            selectLayout.setVisibility(View.VISIBLE);
            updateSelectCount();
        } else {
            selectLayout.setVisibility(View.GONE);
        }
        // adapter stays null until onViewCreated runs with a context.
        if (adapter != null) {
            adapter.selectionMode = selectionMode;
            if (!selectionMode) {
                ((List) adapter.selectedPositions).clear();
            }
            adapter.notifyDataSetChanged();
        }
    }

    public final void updateSelectCount() {
        int count = ((List) adapter.selectedPositions).size();
        selectCount.setText(getString(R.string.other_project_music_eq_selected_s, String.valueOf(count)));
        // allSelected is true when the count equals the item count, so 5 of 5 gives true and 4 of
        // 5 gives false. With no items and nothing selected, 0 equals 0 and it is also true.
        allSelected = count == adapter.getItemCount();
        selectAllIcon.setSelected(allSelected);

        // The delete icon is shown only while at least one item is selected.
        if (count == 0) {
            deleteIcon.setVisibility(View.GONE);
        } else {
            deleteIcon.setVisibility(View.VISIBLE);
        }
    }

    public final void loadPhotos() {
        IDPhotoDao photoDao = ((IDPhotoDatabase) a_2.c(e0())
                .d(IDPhotoDatabaseInitializer.class)).idPhotoDao();
        // The query has no placeholders and returns every row, newest data_taken first; results
        // reach LiveDataObserver under the view lifecycle owner.
        d0_2 query = d0_2.k(0, "SELECT * FROM MyIDPhotos ORDER BY data_taken DESC");
        photoDao.db.e.b(new String[]{"MyIDPhotos"}, false, new QueryCallable(photoDao, query, 2))
                .d(getViewLifecycleOwner(), new LiveDataObserver(3, this));
    }
}
