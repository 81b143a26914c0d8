/*
 * Adapts one of several function objects to an Observer. onChanged passes each new value to the
 * delegate's k method, a() returns the delegate, and equals and hashCode defer to the delegate.
 * kind only selects which cast applies: kinds 2, 3 and 5 all cast to SwitchLambda, and any kind
 * outside 0 to 5 is treated like 0. Because equality follows the delegate, two adapters built
 * around equal delegates compare equal even when their kinds differ.
 */
package app.home.ui;

import androidx.lifecycle.Observer;

import app.album.AlbumFragmentListLambda;
import app.datastore.SwitchLambda;
import app.idphoto.IdPhotoFunction;
import observers.ObserverSource;

/** Observer that forwards each change to a wrapped function; {@code kind} tells the function's type. */
public final class ObserverAdapter implements Observer, bb.f_2 {
    public final int kind;
    /**
     * Must be of the type that kind casts to, or every method below throws ClassCastException.
     */
    public final ab.b_2 delegate;

    public ObserverAdapter(ab.b_2 obj, int i) {
        this.kind = i;
        this.delegate = obj;
    }

    @Override
    public final Ma.c_2 a() {
        switch (this.kind) {
            case 0:
                return (ObserverSource) this.delegate;
            case 1:
                return (IdPhotoFunction) this.delegate;
            case 2:
                return (SwitchLambda) this.delegate;
            case 3:
                return (SwitchLambda) this.delegate;
            case 4:
                return (AlbumFragmentListLambda) this.delegate;
            case 5:
                return (SwitchLambda) this.delegate;
            default:
                return (ObserverSource) this.delegate;
        }
    }

    @Override
    public final boolean equals(Object other) {
        Ma.c_2 delegate;
        switch (kind) {
            case 0:
                delegate = (ObserverSource) this.delegate;
                // other qualifies only if it implements both Observer and bb.f_2. Its a() result
                // is then compared with this delegate, and null or any other type gives false.
                return (other instanceof Observer && (other instanceof bb.f_2)) ? delegate.equals(((bb.f_2) other).a()) : false;

            case 1:
                delegate = (IdPhotoFunction) this.delegate;
                return (other instanceof Observer && (other instanceof bb.f_2)) ? delegate.equals(((bb.f_2) other).a()) : false;

            case 2:
                delegate = (SwitchLambda) this.delegate;
                return (other instanceof Observer && (other instanceof bb.f_2)) ? delegate.equals(((bb.f_2) other).a()) : false;

            case 3:
                delegate = (SwitchLambda) this.delegate;
                return (other instanceof Observer && (other instanceof bb.f_2)) ? delegate.equals(((bb.f_2) other).a()) : false;

            case 4:
                delegate = (AlbumFragmentListLambda) this.delegate;
                return (other instanceof Observer && (other instanceof bb.f_2)) ? delegate.equals(((bb.f_2) other).a()) : false;

            case 5:
                delegate = (SwitchLambda) this.delegate;
                return (other instanceof Observer && (other instanceof bb.f_2)) ? delegate.equals(((bb.f_2) other).a()) : false;

            default:
                delegate = (ObserverSource) this.delegate;
                return (other instanceof Observer && (other instanceof bb.f_2)) ? delegate.equals(((bb.f_2) other).a()) : false;
        }
    }

    @Override
    public final int hashCode() {
        // Uses the delegate's hash, so adapters that are equal because their delegates are equal
        // also hash alike.
        switch (kind) {
            case 0:
                return ((ObserverSource) delegate).hashCode();
            case 1:
                return ((IdPhotoFunction) delegate).hashCode();
            case 2:
                return ((SwitchLambda) delegate).hashCode();
            case 3:
                return ((SwitchLambda) delegate).hashCode();
            case 4:
                return ((AlbumFragmentListLambda) delegate).hashCode();
            case 5:
                return ((SwitchLambda) delegate).hashCode();
            default:
                return ((ObserverSource) delegate).hashCode();
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // The value is passed to k as is, including null.
        switch (kind) {
            case 0: {
                ((ObserverSource) delegate).k(obj);
                return;
            }

            case 1: {
                ((IdPhotoFunction) delegate).k(obj);
                return;
            }

            case 2: {
                ((SwitchLambda) delegate).k(obj);
                return;
            }

            case 3: {
                ((SwitchLambda) delegate).k(obj);
                return;
            }

            case 4: {
                ((AlbumFragmentListLambda) delegate).k(obj);
                return;
            }

            case 5: {
                ((SwitchLambda) delegate).k(obj);
                return;
            }

            default: {
                ((ObserverSource) delegate).k(obj);
                return;
            }
        }
    }
}
