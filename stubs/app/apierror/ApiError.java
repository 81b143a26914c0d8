/* Stand-in for Play services' ApiException, as TaggedDelegate reads its status code. */
package app.apierror;

public class ApiError extends Exception {
    public final Status status;

    public ApiError(int code) {
        this.status = new Status(code);
    }

    public static class Status {
        public final int code;

        public Status(int code) {
            this.code = code;
        }
    }
}
