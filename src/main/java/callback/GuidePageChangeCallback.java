package callback;

import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.photos.id.common.ui.fragment.StartGuideFragment;
import com.google.android.material.button.MaterialButton;

import adapter.GuideIndicatorAdapter;
import idphoto.passport.portrait.R;

/**
 * Keeps the guide in step with the page shown: the fragment's current page (so Next moves on from
 * a swiped-to page), the highlighted dot, and Next turning into Start on the last page.
 */
public final class GuidePageChangeCallback extends ViewPager2.OnPageChangeCallback {
    private final StartGuideFragment fragment;
    private final GuideIndicatorAdapter indicatorAdapter;
    private final MaterialButton nextButton;

    public GuidePageChangeCallback(StartGuideFragment fragment, GuideIndicatorAdapter indicatorAdapter,
                                   MaterialButton nextButton) {
        this.fragment = fragment;
        this.indicatorAdapter = indicatorAdapter;
        this.nextButton = nextButton;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPage = position;
        indicatorAdapter.selectedPosition = position;
        indicatorAdapter.notifyDataSetChanged();
        nextButton.setText(position == indicatorAdapter.getItemCount() - 1
                ? R.string.guide_start : R.string.guide_next);
    }
}
