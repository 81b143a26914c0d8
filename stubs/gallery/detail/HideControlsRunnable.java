/* Stand-in for the gallery library's video detail control-hiding runnable, as ScrollListenerDelegate (kind 4) posts it: kind 2 hides the time bar of a paused video that is not being scrolled. */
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
        if (kind == 2 && fragment.isPaused && !fragment.isPlaying && fragment.mVideoTimeLayout != null) {
            fragment.mVideoTimeLayout.setVisibility(View.GONE);
        }
    }
}
