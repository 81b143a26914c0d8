/* Stand-in for the maker's promotion library (no registry serves it): what handles a fetched config, as DispatchRunnable2 (kind 3) builds it. */
package fetch;

public class ResultHandler {
    public final int kind;

    public ResultHandler(int kind) {
        this.kind = kind;
    }
}
