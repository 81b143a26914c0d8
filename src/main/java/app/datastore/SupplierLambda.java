/*
 * No-argument function object whose kind, fixed at construction, picks one of twenty-eight
 * branches in a, each using the single captured target. Some branches return the target as is,
 * some ask another supplier or holder for a value. A few do real work: releasing a data store file
 * path, checking a preferences file name, scheduling work on a database, or building a bitmap.
 */
package app.datastore;

import android.graphics.Bitmap;

import com.fenvaro.photos.id.common.ui.fragment.SearchFragment;
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorAdjustSubFragment;
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorBackgroundSubFragment;
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorBeautySubFragment;
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorBorderSubFragment;
import com.fenvaro.photos.id.fragment.ChangeBackgroundFragment;
import com.fenvaro.photos.id.fragment.SpecificationsFragment;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

public final class SupplierLambda extends bb.k_2 implements ab.a_2 {
    public final int kind;
    public final Object target;

    public SupplierLambda(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    // Each case is the body of a different no-argument lambda, chosen by kind.
    @Override
    public final Object a() {
        switch(this.kind) {
            case 0: {
                // Taking activeFilesLock keeps this removal from interleaving with other code
                // synchronized on the same lock; removing a path that isn't in the set changes
                // nothing.
                Object lock = DataStoreHolder.activeFilesLock;
                File file = (File)this.target;
                synchronized(lock) {
                    DataStoreHolder.activeFiles.remove(file.getAbsolutePath());
                }
                return Ma.x_2.a;
            }
            case 1:
                ((uc.H_2)this.target).a();
                return Ma.x_2.a;
            case 2: {
                File file = (File)((G0.a_2)this.target).a();
                String name = file.getName();
                bb.i_2.d(name, "getName(...)");
                // The value rc.m_2.B0 derives from the name must equal preferences_pb. Any other
                // file fails fast with IllegalStateException before a path is returned.
                if (!rc.m_2.B0('.', name, "").equals("preferences_pb")) {
                    String message = "File extension for file: " + file
                            + " does not match required extension for Preferences file: preferences_pb";
                    throw new IllegalStateException(message.toString());
                }

                // Returning the absolute form means a relative path from the supplier no longer
                // depends on the working directory afterwards.
                File absoluteFile = file.getAbsoluteFile();
                bb.i_2.d(absoluteFile, "file.absoluteFile");
                return absoluteFile;
            }
            case 3:
                return (List)this.target;
            case 4:
                // Creates a d2.c_2 array with as many slots as the target xc.i_2 array, every slot
                // null; an empty target gives a zero-length array.
                return new d2.c_2[((xc.i_2[])this.target).length];
            case 5:
                return (SearchFragment)this.target;
            case 6:
                // Kinds 6, 18, 20 and 25 chain through another SupplierLambda and cast its result
                // to androidx.lifecycle.w0_2; a result of another type throws ClassCastException.
                return (androidx.lifecycle.w0_2)((SupplierLambda)this.target).a();
            case 7:
                return ((g5.a_2)this.target).Y.o0();
            case 8:
                return ((g5.a_2)this.target).Y.o0();
            case 9:
                return ((g5.l_2)((B1.d_2)this.target).Y).o0();
            case 10:
                return ((EditorAdjustSubFragment)((B1.d_2)this.target).Y).o0();
            case 11:
                return ((EditorBackgroundSubFragment.b_2)((B1.d_2)this.target).Y).o0();
            case 12:
                return ((EditorBeautySubFragment)((B1.d_2)this.target).Y).o0();
            case 13:
                return ((EditorBorderSubFragment)((B1.d_2)this.target).Y).o0();
            case 14:
                return (androidx.lifecycle.w0_2)((B1.d_2)this.target).a();
            case 15:
                return ((app.clothes.editor.A_2)((B1.d_2)this.target).Y).o0();
            case 16: {
                // Builds a V.r_2 from the work database and the manager, wraps it in B1.d_2, and
                // hands it to the database's u method; the supplier itself returns only Ma.x_2.a.
                Z1.s_2 workManager = (Z1.s_2)this.target;
                z1.E_2 database = workManager.r0;
                bb.i_2.d(database, "workManagerImpl.workDatabase");
                V.r_2 task = new V.r_2(database, 13, workManager);
                database.u(new B1.d_2(26, task));
                return Ma.x_2.a;
            }
            case 17:
                return (r4.c_2)this.target;
            case 18:
                return (androidx.lifecycle.w0_2)((SupplierLambda)this.target).a();
            case 19:
                return (ChangeBackgroundFragment)this.target;
            case 20:
                return (androidx.lifecycle.w0_2)((SupplierLambda)this.target).a();
            case 21:
                return (androidx.lifecycle.w0_2)((x5.z_2)this.target).a();
            case 22:
                return (androidx.lifecycle.w0_2)((x5.z_2)this.target).a();
            case 23:
                return (androidx.lifecycle.w0_2)((x5.z_2)this.target).a();
            case 24:
                return (SpecificationsFragment)this.target;
            case 25:
                return (androidx.lifecycle.w0_2)((SupplierLambda)this.target).a();
            case 26: {
                y3.a_2 frame = (y3.a_2)this.target;
                // frame.a gives the width and frame.b the height. copyPixelsFromBuffer reads
                // frame.c as ARGB_8888 pixels of four bytes each and throws if the array is too
                // short, so a 2 by 3 frame needs at least 24 bytes.
                int width = frame.a;
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                Bitmap bitmap = Bitmap.createBitmap(width, frame.b, config);
                bb.i_2.d(bitmap, "createBitmap(...)");
                bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(frame.c));
                return bitmap;
            }
            // Every kind not listed above, negatives included, lands here.
            default:
                return ((y5.d_2)((B1.d_2)this.target).Y).o0();
        }
    }
}
