package transitions;

import android.transition.ChangeBounds;
import android.transition.ChangeClipBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;

/** Kind 1: the shared photo moves and scales between the two screens (bounds, transform, image matrix, clip). */
public final class SharedElementTransition extends TransitionSet {
    public final int kind;

    public SharedElementTransition(int kind) {
        this.kind = kind;
        setOrdering(ORDERING_TOGETHER);
        addTransition(new ChangeBounds());
        addTransition(new ChangeTransform());
        addTransition(new ChangeClipBounds());
        addTransition(new ChangeImageTransform());
    }
}
