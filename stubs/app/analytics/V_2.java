/* Stand-in for a renamed Google Analytics for Firebase measurement internal (play-services-measurement is not in the build) (its persisted trigger-URI store), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package app.analytics;

import android.os.Bundle;
import android.util.SparseArray;

public class V_2 {
    public static final class BundleValue {
        public Bundle value;

        public void E(Bundle bundle) {
            value = bundle;
        }
    }

    public final BundleValue z0 = new BundleValue();
    private final SparseArray<Object> uris = new SparseArray<>();

    public SparseArray<Object> h1() {
        return uris;
    }

    /** Whether the deferred deep link was fetched (added for DelegateHolder's deep-link branch). */
    public static final class Flag {
        private boolean value;

        public void b(boolean value) {
            this.value = value;
        }

        public boolean a() {
            return value;
        }
    }

    public final Flag F0 = new Flag();
}
