/* Stand-in for a renamed Range bound (androidx core internal), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package q0;

public class b_2 {
}
