/* Stand-in for WorkManager's renamed WorkSpec helper, as DispatchRunnable2 (kind 10) takes the work id from a spec (a spec here is its id, or a WorkId). */
package helpers;

import model.WorkId;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static WorkId toWorkId(Object spec) {
        return spec instanceof WorkId ? (WorkId) spec : new WorkId(String.valueOf(spec), 0);
    }
}
