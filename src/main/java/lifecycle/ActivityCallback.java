package lifecycle;

import androidx.activity.ComponentActivity;

/** Called once the activity's context is available (Hilt's inject-on-context-available hook). */
public interface ActivityCallback {
    void handleBack(ComponentActivity owner);
}
