/* Stand-in for activity's fully-drawn reporter executor, as DispatchRunnable (last kind) runs its stored runnable. */
package androidx.activity;

public class k_2 {
    public Runnable Y;
}
