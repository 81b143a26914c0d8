/* Stand-in for the gallery library's video detail screen (its source, src gallery/detail/VideoDetailFragment.kt, stays out of the build), as the merged scroll listener ScrollListenerDelegate (kind 4) reads and drives it. */
package gallery.detail;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class VideoDetailFragment extends Fragment {
    public boolean isPlaying;
    public boolean isPaused;
    public boolean isSeeking;
    public View mVideoTimeLayout;
    public TextView mVideoCurrentTimeView;
    public ThumbStrip mVideoThumbView = new ThumbStrip();
    public int totalThumbWidth;
    public long videoDuration;
    public VideoPage currentVideoPage;

    public VideoPage getCurrentVideoPage() {
        return currentVideoPage;
    }

    public static class ThumbStrip {
        public int mHalfScreenWidth;
        public int mItemWidth;
    }

    public static class VideoPage {
        public View mImageView;
        public Player videoView;
    }

    public interface Player {
        void seekTo(float fraction);
    }
}
