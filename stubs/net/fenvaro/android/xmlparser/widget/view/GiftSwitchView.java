/*
 * Stand-in for the maker's gift button (its promotion library, not served by any registry): a
 * plain view that follows the screen's lifecycle.
 */
package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;

public class GiftSwitchView extends View implements DefaultLifecycleObserver {
    public GiftSwitchView(Context context) {
        super(context);
    }

    public GiftSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
