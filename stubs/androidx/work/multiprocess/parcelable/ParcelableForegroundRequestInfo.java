/* Stand-in for a renamed WorkManager multiprocess internal (work-multiprocess is not in the build) (ParcelableForegroundRequestInfo), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package androidx.work.multiprocess.parcelable;

public class ParcelableForegroundRequestInfo {
    public final String id;
    public final Object info;

    public ParcelableForegroundRequestInfo(String id, Object info) {
        this.id = id;
        this.info = info;
    }
}
