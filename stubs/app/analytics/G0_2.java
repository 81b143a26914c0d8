/* Stand-in for a renamed Google Analytics for Firebase measurement internal (play-services-measurement is not in the build) (the trigger-URI registrar), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package app.analytics;

import java.util.ArrayDeque;
import java.util.Queue;

public class G0_2 {
    public Object Y;
    public boolean u0;
    public boolean z0;
    public int v0 = 1;
    public w0_2 w0;
    private final Queue<Object> uris = new ArrayDeque<>();

    public void b1() {
    }

    public Queue<Object> z1() {
        return uris;
    }

    public void A1() {
    }
}
