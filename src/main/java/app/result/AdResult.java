package app.result;

/** The ad-unit id chosen for a banner and the view to load it in. */
public final class AdResult {
    public final Object adUnitId;
    public final Object view;

    public AdResult(Object adUnitId, Object view) {
        this.adUnitId = adUnitId;
        this.view = view;
    }
}
