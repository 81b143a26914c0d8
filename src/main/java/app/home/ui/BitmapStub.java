/*
 * A local Binder that serves a Bitmap over the IBitmapAidl interface. The constructor registers
 * this object under the interface descriptor, so in-process callers get it back from
 * queryLocalInterface. onTransact answers transaction 1 by calling getBitmap and writing the
 * result into the reply parcel. How getBitmap reads source depends on mode: modes 0 to 4 cast it
 * to Bitmap, and any other mode reads the bitmap field of a ChangeBgPositionFragment.
 */
package app.home.ui;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import aidl.IBitmapAidl;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapStub extends Binder implements IBitmapAidl {
    public final int mode;
    public final Object source;

    public BitmapStub(int mode, Object source) {
        super();
        this.mode = mode;
        this.source = source;
        this.attachInterface(this, "com.fenvaro.photos.id.common.ui.IBitmapAidl");
    }

    @Override
    public final Bitmap getBitmap() {
        switch (this.mode) {
            case 0: {
                return (Bitmap)this.source;
            }
            case 1: {
                Bitmap bitmap = (Bitmap)this.source;
                // Only mode 1 rejects a null source; the other modes can return null, which
                // onTransact writes as a lone 0.
                Intrinsics.checkNotNull(bitmap);
                return bitmap;
            }
            case 2: {
                return (Bitmap)this.source;
            }
            case 3: {
                return (Bitmap)this.source;
            }
            case 4: {
                return (Bitmap)this.source;
            }
        }
        // The source is a ChangeBgPositionFragment; its current bitmap is read on each call.
        return ((com.fenvaro.photos.id.common.ui.fragment.ChangeBgPositionFragment) this.source).bitmap;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 1 through 0xFFFFFF are the user transaction range, where the caller must have
        // written the matching descriptor token first, or enforceInterface throws.
        if (1 <= code && code < 0x1000000) {
            data.enforceInterface("com.fenvaro.photos.id.common.ui.IBitmapAidl");
        }
        // The standard interface query code is answered with the descriptor string alone.
        if (code == 0x5F4E5446) {
            reply.writeString("com.fenvaro.photos.id.common.ui.IBitmapAidl");
            return true;
        }
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        Bitmap bitmap = this.getBitmap();
        reply.writeNoException();
        // Reply layout is the no-exception header, then 1 followed by the flattened bitmap, or a
        // single 0 for null; a client has to read in this same order.
        if (bitmap != null) {
            reply.writeInt(1);
            bitmap.writeToParcel(reply, 1);
        } else {
            reply.writeInt(0);
        }
        return true;
    }
}
