/* Stand-in for a renamed library text-view helper, as TaggedHolder (kind 12) holds it for a TextView. */
package app.text;

import android.widget.TextView;

public class ViewHolderHelper {
    public final TextView textView;

    public ViewHolderHelper(TextView textView) {
        this.textView = textView;
    }
}
