/* Stand-in for a library's file deletion listener, as TaggedDelegate implements it. */
package app.files;

public interface FileTaskListener {
    void addDeletedFile(FileTask task, java.io.File file, boolean succeeded);
}
