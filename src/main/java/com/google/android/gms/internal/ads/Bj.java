package com.google.android.gms.internal.ads;

import android.view.View;

/**
 * View binding of the saved-photo screens (the code names it Bj). SavedFragment binds
 * fragment_saved_id: its root is a, the views b..q follow. IDPhotoItemFragment binds
 * fragment_id_photo_item: the root is kept apart and its views are a..q.
 */
public final class Bj {
    public final View root;
    public final Object a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q;

    /** SavedFragment: the root and 16 views. */
    public Bj(View root, Object b, Object c, Object d, Object e, Object f, Object g, Object h,
              Object i, Object j, Object k, Object l, Object m, Object n, Object o, Object p,
              Object q) {
        this.root = root;
        this.a = root;
        this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.g = g; this.h = h;
        this.i = i; this.j = j; this.k = k; this.l = l; this.m = m; this.n = n; this.o = o;
        this.p = p; this.q = q;
    }

    /** IDPhotoItemFragment: the root and 17 views. */
    public Bj(View root, Object a, Object b, Object c, Object d, Object e, Object f, Object g,
              Object h, Object i, Object j, Object k, Object l, Object m, Object n, Object o,
              Object p, Object q) {
        this.root = root;
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.g = g;
        this.h = h; this.i = i; this.j = j; this.k = k; this.l = l; this.m = m; this.n = n;
        this.o = o; this.p = p; this.q = q;
    }
}
