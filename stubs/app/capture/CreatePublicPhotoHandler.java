/* Stand-in for the maker's gift library download callback, as DispatchRunnable (kind 22) builds it. */
package app.capture;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public class CreatePublicPhotoHandler {
    public final GiftSwitchView view;
    public final GiftSwitchView.Gift gift;

    public CreatePublicPhotoHandler(GiftSwitchView view, GiftSwitchView.Gift gift) {
        this.view = view;
        this.gift = gift;
    }
}
