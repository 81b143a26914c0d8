package app.idphoto3;

import com.fenvaro.photos.id.fragment.PrintPreviewFragment;

/**
 * Runnable that repeats a count step every 100 ms. The touch listener stops it by clearing the flag
 * and removing the callback.
 */
public final class PrintPreviewTicker implements Runnable {
    public final PrintPreviewFragment fragment;
    public final int type;

    public PrintPreviewTicker(PrintPreviewFragment printPreviewFragment, int i) {
        this.type = i;
        this.fragment = printPreviewFragment;
    }

    /**
     * Type 0 steps first and then checks increasing. It stops only when the flag is cleared.
     */
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                PrintPreviewFragment printPreviewFragment = this.fragment;
                printPreviewFragment.increaseCount();
                if (printPreviewFragment.increasing) {
                    printPreviewFragment.mainHandler.postDelayed(this, 100L);
                    return;
                }
                return;
            default:
                PrintPreviewFragment printPreviewFragment2 = this.fragment;
                // The backward repeat also stops once decreaseCount returns false, even while decreasing
                // is still set.
                if (printPreviewFragment2.decreaseCount() && printPreviewFragment2.decreasing) {
                    printPreviewFragment2.mainHandler.postDelayed(this, 100L);
                    return;
                }
                return;
        }
    }
}
