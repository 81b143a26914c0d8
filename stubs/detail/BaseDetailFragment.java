/* Stand-in for the maker's gallery library's renamed detail screen (no registry serves it), as s_2's detail branches toggle its full-screen mode and audio focus. */
package detail;

import android.media.AudioManager;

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
}
