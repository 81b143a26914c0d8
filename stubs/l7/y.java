/* Stand-in for a renamed Google Analytics for Firebase measurement internal (play-services-measurement is not in the build) (its flags), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package l7;

public final class y {
    public static final class Flag {
        private final Object value;

        Flag(Object value) {
            this.value = value;
        }

        public Object a(Object appId) {
            return value;
        }
    }

    public static final Flag T0 = new Flag(Boolean.FALSE);
    public static final Flag w0 = new Flag(Integer.valueOf(16));

    private y() {
    }
}
