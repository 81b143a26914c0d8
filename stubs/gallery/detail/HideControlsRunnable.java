/* Stand-in for the gallery library's video detail control-hiding runnable, as VideoDetailFragment (kind 0, once playback starts) and ScrollListenerDelegate (kind 4, with kind 2) post it: kind 0 hides the bars where the screen lets its controls hide; kind 2 hides the time bar of a paused video that is not being scrolled. */
package gallery.detail;

import android.view.View;

public class HideControlsRunnable implements Runnable {
    private final VideoDetailFragment fragment;
    private final int kind;

    public HideControlsRunnable(VideoDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0 && fragment.canHideControls() && !fragment.isPaused() && fragment.getView() != null) {
            fragment.getTopBarView().setVisibility(View.GONE);
            fragment.getBottomBarView().setVisibility(View.GONE);
        }
        if (kind == 2 && fragment.isPaused() && !fragment.isPlaying() && fragment.getView() != null) {
            fragment.videoProgressLayout.setVisibility(View.GONE);
        }
    }
}
