/* Stand-in for a renamed Google Analytics for Firebase measurement internal (play-services-measurement is not in the build) (a value safe to log), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package l7;

public class M_2 {
    public final String value;

    public M_2(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
