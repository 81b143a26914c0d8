/* Stand-in for a renamed Google Analytics for Firebase measurement internal (play-services-measurement is not in the build) (a delayed task), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package app.analytics;

public class w0_2 {
    public w0_2(G0_2 host, f0_2 service, int kind) {
    }

    public void b(long delayMillis) {
    }
}
