/* Stand-in for a renamed Google Mobile Ads internal (a delegate holder), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package j4;

public class e_2 {
    public void p(Object listener) {
    }
}
