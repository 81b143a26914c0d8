/*
 * Dispatches on kind to one of several small bodies, using a receiver and a param fixed at
 * construction. a() casts both to the types that kind expects, so pairing a kind with the wrong
 * objects fails with ClassCastException only when a() runs. Kinds that are not factory lookups
 * open or locate preference storage, detach a listener, run a work action, delegate to P_2.k, or
 * build an app-details settings intent.
 */
package app.preferences;

import E0.P_2;

import Ma.x_2;

import Na.B_2;

import V.r_2;

import Z1.s_2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.fragment.app.y;
import androidx.lifecycle.n_2;
import androidx.lifecycle.s0_2;
import androidx.lifecycle.w0_2;
import androidx.work.impl.WorkDatabase;

import bb.i_2;
import bb.k_2;

import com.fenvaro.photos.id.common.ui.fragment.SearchFragment;
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorAdjustSubFragment;
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorBackgroundSubFragment;
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorBeautySubFragment;
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorBorderSubFragment;
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorClothesSubFragment;
import com.fenvaro.photos.id.fragment.ChangeBackgroundFragment;
import com.fenvaro.photos.id.fragment.SpecificationsFragment;

import app.clothes.editor.ColorPickerFragment;
import app.clothes.editor.EditorPageFragment;
import media.BaseMediaFragment;
import app.search.SearchFragment2;
import app.album.SelectListFragment;

import java.util.UUID;

import z1.E_2;

/**
 * Several no-argument lambdas merged into one class; {@code kind} selects the body that runs.
 * Most kinds resolve a view model factory: the owner's default factory if it has one,
 * otherwise the receiving fragment's own.
 */
public final class ProviderLambda extends k_2 implements ab.a_2 {
    /**
     * Values 0 to 16 pick a case; any other value runs the default branch, which uses
     * SearchFragment2.
     */
    public final int kind;
    /**
     * Cast per kind: a Context for 0 and 1, e2.c_2 for 2, s_2 for 11, P_2 for 12, and a fragment
     * for every other kind.
     */
    public final Object receiver;
    /**
     * Also cast per kind: a preferences name, H0.b_2, listener, UUID, WorkDatabase or y, or, for
     * factory kinds, an Ma.f_2 whose getValue() yields the owner.
     */
    public final Object param;

    public ProviderLambda(Object receiver, int kind, Object param) {
        super(0);
        this.kind = kind;
        this.receiver = receiver;
        this.param = param;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                Context context = (Context) receiver;
                String str = (String) param;
                // MODE_PRIVATE restricts the file to this app, and each distinct name in param
                // maps to its own preferences file.
                SharedPreferences sharedPref = context.getSharedPreferences(str, Context.MODE_PRIVATE);
                i_2.d(sharedPref, "context.getSharedPrefere…me, Context.MODE_PRIVATE)");
                return sharedPref;
            case 1:
                Context context2 = (Context) receiver;
                H0.b_2 spec = (H0.b_2) param;
                i_2.d(context2, "applicationContext");
                // The file name is derived from spec.a, so "settings" becomes
                // "settings.preferences_pb", which is passed with the context to B_2.d.
                String str2 = spec.a;
                i_2.e(str2, "name");
                return B_2.d(context2, str2.concat(".preferences_pb"));
            case 2:
                e2.c_2 controller = (e2.c_2) receiver;
                e2.a_2 listener = (e2.a_2) param;
                f2.e_2 tracker = controller.a;
                // Dereferences tracker before taking the lock, so a null controller.a throws
                // NullPointerException at this line.
                tracker.getClass();
                // The removal and the emptiness check both run while holding tracker.c, so any
                // other code that locks the same object sees them as one step.
                synchronized (tracker.c) {
                    // tracker.d() runs only if this listener was present and was the last one;
                    // removing the sole listener calls it, while removing an absent listener, or
                    // one of two, does not.
                    if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                        tracker.d();
                    }
                }
                // Kinds 2, 11 and 14 return x_2.a rather than a computed value.
                return x_2.a;
            case 3: {
                // Reads the owner from param's getValue(); the owner's default factory is used if
                // it exists, otherwise SearchFragment's own.
                w0_2 owner = (w0_2) ((Ma.f_2) param).getValue();
                // instanceof is false for null, so a null owner goes straight to the fallback.
                n_2 factoryOwner = owner instanceof n_2 ? (n_2) owner : null;
                if (factoryOwner != null) {
                    s0_2 factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                return ((SearchFragment) receiver).getDefaultViewModelProviderFactory();
            }
            case 4: {
                // Same lookup as kind 3; only the fallback fragment differs, here
                // ColorPickerFragment.
                w0_2 owner = (w0_2) ((Ma.f_2) param).getValue();
                n_2 factoryOwner = owner instanceof n_2 ? (n_2) owner : null;
                if (factoryOwner != null) {
                    s0_2 factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                return ((ColorPickerFragment) receiver).getDefaultViewModelProviderFactory();
            }
            case 5: {
                // Kinds 5 through 10 repeat this pattern, each falling back to the editor fragment
                // named in its final return.
                w0_2 owner = (w0_2) ((Ma.f_2) param).getValue();
                n_2 factoryOwner = owner instanceof n_2 ? (n_2) owner : null;
                if (factoryOwner != null) {
                    s0_2 factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                return ((EditorAdjustSubFragment) receiver).getDefaultViewModelProviderFactory();
            }
            case 6: {
                w0_2 owner = (w0_2) ((Ma.f_2) param).getValue();
                n_2 factoryOwner = owner instanceof n_2 ? (n_2) owner : null;
                if (factoryOwner != null) {
                    s0_2 factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                return ((EditorBackgroundSubFragment.BackgroundColorSubFragment) receiver).getDefaultViewModelProviderFactory();
            }
            case 7: {
                w0_2 owner = (w0_2) ((Ma.f_2) param).getValue();
                n_2 factoryOwner = owner instanceof n_2 ? (n_2) owner : null;
                if (factoryOwner != null) {
                    s0_2 factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                return ((EditorBeautySubFragment) receiver).getDefaultViewModelProviderFactory();
            }
            case 8: {
                w0_2 owner = (w0_2) ((Ma.f_2) param).getValue();
                n_2 factoryOwner = owner instanceof n_2 ? (n_2) owner : null;
                if (factoryOwner != null) {
                    s0_2 factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                return ((EditorBorderSubFragment) receiver).getDefaultViewModelProviderFactory();
            }
            case 9: {
                w0_2 owner = (w0_2) ((Ma.f_2) param).getValue();
                n_2 factoryOwner = owner instanceof n_2 ? (n_2) owner : null;
                if (factoryOwner != null) {
                    s0_2 factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                return ((EditorClothesSubFragment) receiver).getDefaultViewModelProviderFactory();
            }
            case 10: {
                w0_2 owner = (w0_2) ((Ma.f_2) param).getValue();
                n_2 factoryOwner = owner instanceof n_2 ? (n_2) owner : null;
                if (factoryOwner != null) {
                    s0_2 factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                return ((EditorPageFragment) receiver).getDefaultViewModelProviderFactory();
            }
            // Kind 11 wraps workManagerImpl and the UUID from param in an r_2 built with 14, then
            // hands it, inside a B1.d_2 built with 26, to workDatabase.u.
            case 11:
                s_2 workManagerImpl = (s_2) receiver;
                E_2 workDatabase = workManagerImpl.r0;
                i_2.d(workDatabase, "workManagerImpl.workDatabase");
                r_2 actionRunnable = new r_2(workManagerImpl, 14, (UUID) param);
                workDatabase.u(new B1.d_2(26, actionRunnable));
                // Runs only after workDatabase.u returns, passing q0 together with the same r0 and
                // t0; swapping the two calls would run it before the action is handed over.
                Z1.i_2.b(workManagerImpl.q0, workManagerImpl.r0, workManagerImpl.t0);
                return x_2.a;
            case 12:
                // Returns P_2.k's result for the WorkDatabase in param unchanged.
                return ((P_2) receiver).k((WorkDatabase) param);
            case 13: {
                // Same owner-first lookup, falling back to BaseMediaFragment's factory.
                w0_2 owner = (w0_2) ((Ma.f_2) param).getValue();
                n_2 factoryOwner = owner instanceof n_2 ? (n_2) owner : null;
                if (factoryOwner != null) {
                    s0_2 factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                return ((BaseMediaFragment) receiver).getDefaultViewModelProviderFactory();
            }
            case 14:
                // Builds the system app-details settings intent; Uri.fromParts gives data such as
                // package:app.demo for package name app.demo.
                Intent data = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package name comes from param, not the receiver, so param must be a y even
                // though u0 is then called on SelectListFragment with 24 and null.
                data.setData(Uri.fromParts("package", ((y) param).getPackageName(), null));
                ((SelectListFragment) receiver).u0(data, 24, null);
                return x_2.a;
            case 15: {
                // Kinds 15 and 16 use the same lookup, with ChangeBackgroundFragment and
                // SpecificationsFragment as their fallbacks.
                w0_2 owner = (w0_2) ((Ma.f_2) param).getValue();
                n_2 factoryOwner = owner instanceof n_2 ? (n_2) owner : null;
                if (factoryOwner != null) {
                    s0_2 factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                return ((ChangeBackgroundFragment) receiver).getDefaultViewModelProviderFactory();
            }
            case 16: {
                w0_2 owner = (w0_2) ((Ma.f_2) param).getValue();
                n_2 factoryOwner = owner instanceof n_2 ? (n_2) owner : null;
                if (factoryOwner != null) {
                    s0_2 factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                return ((SpecificationsFragment) receiver).getDefaultViewModelProviderFactory();
            }
            default: {
                // Reached for kind 17 and for any value outside 0 to 16, so an unexpected kind
                // casts receiver to SearchFragment2 and param to Ma.f_2, and throws
                // ClassCastException if either is another type.
                w0_2 owner = (w0_2) ((Ma.f_2) param).getValue();
                n_2 factoryOwner = owner instanceof n_2 ? (n_2) owner : null;
                if (factoryOwner != null) {
                    s0_2 factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                return ((SearchFragment2) receiver).getDefaultViewModelProviderFactory();
            }
        }
    }
}
