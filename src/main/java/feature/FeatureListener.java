/*
 * Declares the callbacks for a feature request, along with the one feature this listener uses.
 */
package feature;

import com.google.android.gms.common.Feature;

public abstract class FeatureListener {

    public static final Feature VIDEO_CSI_FEATURE =
            new Feature("additional_video_csi");

    public static final Feature[] FEATURES = {
            VIDEO_CSI_FEATURE
    };

    public abstract void onStart();

    public abstract void onResult(FeatureEvent featureEvent);

    /**
     * Errors are ignored unless a subclass overrides this method.
     */
    public void onError(FeatureDetails featureDetails) {}

    public abstract void onNext(Object nextFeatureDetail);

    public abstract void onComplete();

}
