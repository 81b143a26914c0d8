/* Stand-in for a renamed WorkManager multiprocess internal (work-multiprocess is not in the build) (the remote WorkManager binder), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package m2;

import android.os.IInterface;

public interface e_2 extends IInterface {
    void e1(q_2 callback, byte[] request);
}
