package media;

import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Waits for the grid's next layout after scrolling to the returning item, then starts the
 * postponed enter transition once.
 */
public final class EnterTransitionStarter implements ViewTreeObserver.OnGlobalLayoutListener {
    private final BaseMediaFragment fragment;

    public EnterTransitionStarter(BaseMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        RecyclerView recyclerView = fragment.getRecyclerView();
        if (recyclerView != null) {
            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.supportStartPostponedEnterTransition();
        }
    }
}
