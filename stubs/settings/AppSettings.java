/* Stand-in for the maker's gallery library's settings store (no registry serves it), as gallery.detail.VideoDetailFragment reads and saves the video mute in it: its preferences file. */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings {
    public final SharedPreferences preferences;

    private AppSettings(Context context) {
        preferences = context.getSharedPreferences("gallery_settings", Context.MODE_PRIVATE);
    }

    public static AppSettings getInstance(Context context) {
        return new AppSettings(context.getApplicationContext());
    }

    public void saveVideoPlayMute(boolean muted) {
        preferences.edit().putBoolean("key-video-play-mute", muted).apply();
    }
}
