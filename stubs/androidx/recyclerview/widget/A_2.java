/* Stand-in for RecyclerView's renamed package-private FastScroller, as the merged library lambda ScrollListenerDelegate (kind 1) updates its thumb state. */
package androidx.recyclerview.widget;

public class A_2 {
    public int a;
    public int k;
    public int l;
    public int n;
    public int o;
    public int q;
    public int r;
    public RecyclerView s;
    public boolean t;
    public boolean u;
    public int v;

    public void i(int state) {
        v = state;
        if (s != null) {
            s.invalidate();
        }
    }
}
