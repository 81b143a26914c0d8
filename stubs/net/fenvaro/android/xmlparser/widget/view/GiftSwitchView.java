/*
 * Stand-in for the maker's gift button (its promotion library, not served by any registry): a
 * plain frame that follows the screen's lifecycle and holds the gifts it rotates through.
 */
package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;

import java.util.ArrayList;
import java.util.List;

public class GiftSwitchView extends FrameLayout implements DefaultLifecycleObserver {
    public final List<Gift> gifts = new ArrayList<>();
    public int currentIndex;
    /** The animation started when the running one ends (AnimationEndHandler chains them). */
    public Animation nextAnimation;

    public static class Gift {
        public String localPath;
        public String fileName;
    }

    public GiftSwitchView(Context context) {
        super(context);
    }

    public GiftSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
