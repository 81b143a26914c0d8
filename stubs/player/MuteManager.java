/* Stand-in for the maker's gallery library's video player mute control (no registry serves it; the player is a device that cannot run here), as gallery.detail.VideoDetailFragment creates it and sets the mute: it keeps whether the player's sound is off. */
package player;

import android.content.Context;

public class MuteManager {
    public static final Factory factory = new Factory();

    public boolean muted;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public static class Factory {
        public MuteManager create(Context context) {
            return new MuteManager();
        }
    }
}
