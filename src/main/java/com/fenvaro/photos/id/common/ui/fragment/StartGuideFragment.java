/*
 * Shows a first-run guide: a swipeable pager of guide pages, a horizontal row of page indicators,
 * and Next and Skip buttons. The pager's page-change callback receives this fragment, the
 * indicator adapter and the Next button, so swipes can update them. Next advances currentPage
 * until the last page, and then both buttons end the guide by clearing the first-start preference
 * and navigating home.
 */
package com.fenvaro.photos.id.common.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import adapter.GuideIndicatorAdapter;
import app.specifications.adapter.ImageStripAdapter;

import app.editor.BaseFragment;

import callback.GuidePageChangeCallback;

import idphoto.passport.portrait.R;

public class StartGuideFragment extends BaseFragment implements View.OnClickListener {
    public ViewPager2 viewPager;
    /**
     * Index of the page Next moves to; it starts at 0 to match the pager's first page.
     */
    public int currentPage = 0;
    /**
     * Bound to the main looper; Next clears everything queued on it before moving the page.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());


    @Override
    public final boolean isLightStatusBar() {
        return true;
    }

    @Override
    public final int getNavDestinationId() {
        return R.id.start_guide_fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_start_guide_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MaterialButton nextBtn = view.findViewById(R.id.guide_next);
        nextBtn.setOnClickListener(this);
        View skipBtn = view.findViewById(R.id.guide_skip);
        skipBtn.setOnClickListener(this);
        RecyclerView indicatorList = view.findViewById(R.id.guide_indicator_list);
        GuideIndicatorAdapter indicatorListAdapter = new GuideIndicatorAdapter();
        indicatorList.setAdapter(indicatorListAdapter);
        viewPager = view.findViewById(R.id.guide_view_pager);
        ImageStripAdapter guideAdapter = new ImageStripAdapter();
        viewPager.setAdapter(guideAdapter);
        final Context context = getContext();
        // The indicator list gets its horizontal layout manager only when a context exists;
        // without one, no indicators are laid out.
        if (context != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            indicatorList.setLayoutManager(layoutManager);
        }
        // The first indicator is selected to match currentPage 0, and notifyDataSetChanged redraws
        // the list.
        indicatorListAdapter.selectedPosition = 0;
        indicatorListAdapter.notifyDataSetChanged();
        viewPager.registerOnPageChangeCallback(new GuidePageChangeCallback(this, indicatorListAdapter, nextBtn));
    }

    // Marks the guide as shown and continues to the home screen.
    public final void finishGuide() {
        final Context context = getContext();
        if (context != null) {
            // Uses a private preferences file named after the package; apply() writes in the
            // background.
            SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            preferences.edit().putBoolean("appFirstStart", false).apply();
        }
        // Navigation runs even when the context is null, in which case the flag is not saved.
        navigateNow(R.id.action_start_guide_to_home, null);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.guide_next) {
            // Pages 0 to 3 are reachable: from page 2, Next shows page 3; from page 3, Next
            // finishes the guide.
            if (currentPage < 3) {
                currentPage += 1;
                handler.removeCallbacksAndMessages(null);
                viewPager.setCurrentItem(currentPage, true);
            } else {
                finishGuide();
            }
        } else if(id == R.id.guide_skip) {
            finishGuide();
        }
    }
}
