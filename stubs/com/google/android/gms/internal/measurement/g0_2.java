/* Stand-in for a renamed Google Analytics for Firebase measurement internal (play-services-measurement is not in the build) (the wrapper that carries an event listener to the remote service), as DelegateHolder.addEventListener builds it. */
package com.google.android.gms.internal.measurement;

public class g0_2 {
    public final Object listener;

    public g0_2(Object listener) {
        this.listener = listener;
    }
}
