/* Stand-in for Room's multi-instance invalidation service interface (renamed in the code as z1.h): F2 unregisters a callback. */
package z1;

import android.os.RemoteException;

public interface h {
    void F2(Object callback, int clientId) throws RemoteException;
}
