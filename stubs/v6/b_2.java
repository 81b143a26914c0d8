/* Stand-in for a renamed ProfileInstaller/ads internal that is not in the build (a file-config reader), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package v6;

public interface b_2 {
    j_2 h(String name);
}
