/* Stand-in for Room's invalidation service connection (renamed in the code as R7.p_2), as AdInfoProvider (closing kind) unbinds it. */
package R7;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class p_2 implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
