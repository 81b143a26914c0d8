package media;

/** Posted work of a media grid; kind 1 leaves select mode (back pressed). */
public final class MediaRunnable implements Runnable {
    private final BaseMediaFragment fragment;
    private final int kind;

    public MediaRunnable(BaseMediaFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            fragment.postSelectionEvent(false);
        }
    }
}
