/* Stand-in for the gallery's subsampling image view (no file for it in the tree), as TaggedDelegate clears its animation flag. */
package com.fenvaro.photos.gallery.simple.widget.scaleview;

public class SubsamplingScaleImageView {
    public boolean C0;
}
