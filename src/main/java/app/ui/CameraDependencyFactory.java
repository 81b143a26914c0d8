/*
 * Supplier for CameraXFragment dependencies, selected by $type: type 0 builds a
 * FaceDetectorObserver from a Context and the lifecycle taken from the fragment, and any other
 * value returns SharedPreferences.
 */
package app.ui;

import android.content.Context;

import androidx.fragment.app.t_2;
import androidx.lifecycle.F_2;

import com.fenvaro.photos.id.common.ui.fragment.CameraXFragment;

import bb.i_2;

public final class CameraDependencyFactory implements ab.a_2 {
    public final int $type;
    public final CameraXFragment owner;

    public CameraDependencyFactory(CameraXFragment fragment, int type) {
        this.$type = type;
        this.owner = fragment;
    }

    @Override
    public final Object a() {
        switch ($type) {
            case 0: {
                CameraXFragment fragment = this.owner;
                Context context = fragment.n0();
                F_2 lifecycle = fragment.Z0;
                i_2.d(lifecycle, "<get-lifecycle>(...)");
                return new FaceDetectorObserver(fragment, context, lifecycle);
            }
            default: {
                t_2 owner = this.owner;
                // Mode 0 is Context.MODE_PRIVATE; the file is named after the package, so every
                // non-zero type gets the same preferences.
                return owner.n0().getSharedPreferences(owner.n0().getPackageName(), 0);
            }
        }
    }
}
