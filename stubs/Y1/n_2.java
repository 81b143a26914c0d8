/* Stand-in for a renamed WorkManager multiprocess internal (work-multiprocess is not in the build) (ForegroundInfo), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package Y1;

public class n_2 {
}
