/* Stand-in for a renamed Google Mobile Ads internal (a listener), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package v8;

public class b_2 {
    public b_2(Object owner) {
    }
}
