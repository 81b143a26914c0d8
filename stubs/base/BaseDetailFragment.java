/* Stand-in for the maker's gallery library's detail screen base (base.BaseDetailFragment; no registry serves it), as gallery.detail.VideoDetailFragment extends it and ScrollListenerDelegate (kind 4) reads its current video page: it inflates the subclass's layout, hands it to initViews, and keeps the shown item, the lock state of the controls and the page. */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar;

public abstract class BaseDetailFragment extends Fragment {
    /** Ties the toolbar's action views to this screen. */
    public final ViewUtils viewUtils = new ViewUtils();
    /** The item shown now. */
    public MediaItem currentItem;
    /** The video page shown now, or null when the item is no video. */
    public VideoPage currentVideoPage;
    private int controlsState = DetailBottomControlBar.STATE_NORMAL;

    public abstract int getLayoutResId();

    public abstract ViewGroup getTopBarView();

    public abstract ViewGroup getBottomBarView();

    public abstract void initViews(View rootView);

    public abstract void onMediaItemChanged(MediaItem mediaItem);

    public abstract void onDurationUpdated();

    public abstract void onPlaybackStarted();

    public abstract void onPlaybackPaused();

    public abstract void onPlaybackReset();

    public abstract void onPlaybackProgress(long current, long total);

    public abstract boolean canHideControls();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /** A drag of the thumbnail strip starts, ends, or moves it by dx: the video player is a device that cannot run here, so there is no playback to hold or move. */
    public void onSeekStart() {
    }

    public void onSeekEnd() {
    }

    public void onSeek(int dx, androidx.recyclerview.widget.RecyclerView recyclerView) {
    }

    /** Hides the progress shown while an operation on the item runs: this screen shows none here. */
    public void hideProgress() {
    }

    public MediaItem getCurrentItem() {
        return currentItem;
    }

    public VideoPage getCurrentVideoPage() {
        return currentVideoPage;
    }

    public int getControlsState() {
        return controlsState;
    }

    public void setControlsState(int state) {
        controlsState = state;
    }

    public boolean isControlsLocked() {
        return controlsState == DetailBottomControlBar.STATE_LOCK;
    }

    public class ViewUtils {
        /** The view follows the screen's view lifecycle (a gift view starts and stops with it). */
        public void initView(View view) {
            if (view instanceof androidx.lifecycle.LifecycleObserver) {
                getViewLifecycleOwner().getLifecycle().addObserver((androidx.lifecycle.LifecycleObserver) view);
            }
        }
    }

    /** A page of the video pager: its still image and its player. */
    public static class VideoPage {
        public View mImageView;
        public Player videoView;
    }

    public interface Player {
        /** Seeks to a fraction (0 to 1) of the video. */
        void seekTo(float fraction);
    }
}
