/* Stand-in for a renamed Google Mobile Ads internal (an ad loader), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package e7;

public class i_2 {
}
