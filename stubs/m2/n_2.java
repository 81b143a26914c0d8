/* Stand-in for a renamed WorkManager multiprocess internal (work-multiprocess is not in the build) (RemoteDispatcher), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package m2;

import android.os.IInterface;
import android.os.RemoteException;

public interface n_2 {
    void j(IInterface binder, q_2 callback) throws RemoteException;
}
