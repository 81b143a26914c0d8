/*
 * Contract a dismissable layout uses to query and drive its owner while it is dragged.
 */
package app.gallery.ui;

public interface DismissCallback {
    boolean canDismiss();

    boolean isDismissing();

    float getDragProgress();

    boolean isDragging();

    void onDismissStart();

    void onCancel();

    void onDismiss();

    void setAlpha(float alpha);

    void setScale(float scale);
}
