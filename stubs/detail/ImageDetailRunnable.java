/* Stand-in for the maker's gallery library's renamed image-page task, as s_2's shown-item branch posts it: kind 0 marks the image as shown and makes its view visible. */
package detail;

import android.view.View;

public final class ImageDetailRunnable implements Runnable {
    public final ImageDetailFragment fragment;
    public final int kind;

    public ImageDetailRunnable(ImageDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.imageShown = true;
        fragment.mImageView.setVisibility(View.VISIBLE);
    }
}
