/* Stand-in for the maker's gift library switch view (no registry serves it), as DispatchRunnable (kind 22) uses it. */
package net.fenvaro.android.xmlparser.widget.view;

import java.util.ArrayList;
import java.util.List;

public class GiftSwitchView {
    public final List<Gift> gifts = new ArrayList<>();
    public int currentIndex;

    public static class Gift {
        public String localPath;
        public String fileName;
    }
}
