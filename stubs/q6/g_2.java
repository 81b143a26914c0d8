/* Stand-in for a renamed ProfileInstaller/ads internal that is not in the build (its singleton), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package q6;

public final class g_2 {
    public static final class Holder {
        public final u6.E_2 c = new u6.E_2();
    }

    public static final Holder B = new Holder();

    private g_2() {
    }
}
