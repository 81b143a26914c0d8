/* Stand-in for fragment's menu provider wrapper, as TaggedDelegate notifies it under this renamed name. */
package androidx.fragment.app;

public class H_2 implements app.view.MenuProvider {
    public Host a;

    public interface Host {
        void s();
    }
}
