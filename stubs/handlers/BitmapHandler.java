/* Stand-in for the ads SDK's renamed looper handler, as NavEntry (merged library lambda, looper provider kind) builds it. */
package handlers;

import android.os.Handler;
import android.os.Looper;

public class BitmapHandler extends Handler {
    public BitmapHandler(Looper looper, int kind) {
        super(looper);
    }
}
