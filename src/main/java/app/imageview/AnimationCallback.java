/*
 * Receiver that AnimationBuilder.animate() assigns as an animation's listener.
 */
package app.imageview;

public interface AnimationCallback {
    void onAnimationStep();
}
