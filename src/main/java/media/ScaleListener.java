package media;

/** Pinch state of a media grid: the fragment whose columns a pinch changes. */
public final class ScaleListener {
    public final BaseMediaFragment fragment;

    public ScaleListener(BaseMediaFragment fragment) {
        this.fragment = fragment;
    }
}
