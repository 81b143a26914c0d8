/* Stand-in for the maker's gallery library's detail control-bar callback (no registry serves it), as gallery.detail.VideoDetailFragment implements it: one call per button of the bar. */
package com.fenvaro.photos.gallery.simple.widget.control;

public interface ControlBarCallback {
    void onDelete();

    void onShare();

    void onTripleClip();

    void onCollage();

    void onRemix();

    void onAddToAlbum();

    void onMoveToAlbum();

    void onRestore();

    void onGif();

    void onCrop();

    void onImageRemover();

    void onAdjust();

    void onFilters();

    void onMoreFuncs();

    void onLock();

    void onUnlock();

    boolean isLocked();
}
