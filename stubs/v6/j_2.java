/* Stand-in for a renamed ProfileInstaller/ads internal that is not in the build (its result), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package v6;

public enum j_2 {
    SUCCESS,
    FAILURE
}
