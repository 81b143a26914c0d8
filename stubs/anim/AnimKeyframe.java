/* Stand-in for Lottie's Keyframe as the KeyframesWrapper form of the merged app.imageview.EasingKeyframes reads it: start and end progress and whether it is static. */
package anim;

public class AnimKeyframe {
    public float startProgress;
    public float endProgress = 1f;
    public boolean isStatic;

    public float startProgress() {
        return startProgress;
    }

    public float endProgress() {
        return endProgress;
    }

    public boolean isStatic() {
        return isStatic;
    }
}
