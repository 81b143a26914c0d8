package media;

/** Runs after a column change (kind 0): the selection is published again for the new layout. */
public final class ColumnChangeTask implements Runnable {
    private final BaseMediaFragment fragment;
    private final int kind;

    public ColumnChangeTask(BaseMediaFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.notifySelectionChanged();
        }
    }
}
