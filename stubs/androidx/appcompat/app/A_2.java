/* Stand-in for AppCompatDelegateImpl's action bar access, as TaggedDelegate reads it under this renamed name. */
package androidx.appcompat.app;

import android.content.Context;

public abstract class A_2 {
    public a_2 z0;

    public abstract void F();

    public abstract Context C();
}
