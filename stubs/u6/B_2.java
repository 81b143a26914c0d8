/* Stand-in for a renamed ProfileInstaller/ads internal that is not in the build (a config entry), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package u6;

public class B_2 {
}
