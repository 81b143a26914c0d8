/* Stand-in for a renamed ProfileInstaller/ads internal that is not in the build (a config store), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package u6;

public class E_2 {
    public static final B_2 l = new B_2();
}
