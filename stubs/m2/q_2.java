/* Stand-in for a renamed WorkManager multiprocess internal (work-multiprocess is not in the build) (its result callback), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package m2;

public interface q_2 {
}
