/* Stand-in for the maker's gift library downloader (no registry serves it; nothing is fetched here), as DispatchRunnable (kind 22) calls it. */
package gift;

public final class AccountEnum {
    public static void load(String url, String path, Object callback) {
    }
}
