/* Stand-in for a library's file deletion task, as TaggedDelegate receives it. */
package app.files;

public class FileTask {
}
