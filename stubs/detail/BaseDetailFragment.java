/* Stand-in for the maker's gallery library's renamed detail screen (no registry serves it), as s_2's detail branches toggle its full-screen mode and audio focus and react to the shown item. */
package detail;

import android.media.AudioManager;
import android.view.ViewGroup;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class BaseDetailFragment extends Fragment {
    public boolean fullScreen;
    public AudioManager audioManager;
    /** Whether the system bars are hidden now. */
    public boolean systemUiHidden;

    public FragmentActivity z() {
        return getActivity();
    }

    /** Follows the full-screen state. */
    public void setSystemUi(boolean fullScreen) {
        systemUiHidden = fullScreen;
    }

    /** Gives up the audio focus this screen holds. */
    public void stopAudio() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
        }
    }

    /** The item shown now. */
    public MediaItem currentItem;
    /** Whether the enter transition was already started. */
    public boolean postponed;
    public boolean transitionEnabled;
    public ViewGroup backgroundView;
    public ViewGroup foregroundView;
    public ImageDetailFragment imageDetailFragment;

    public boolean isTransitionEnabled() {
        return transitionEnabled;
    }

    public ViewGroup getBackgroundView() {
        return backgroundView;
    }

    public ViewGroup getForegroundView() {
        return foregroundView;
    }

    public ImageDetailFragment getImageDetailFragment() {
        return imageDetailFragment;
    }
}
