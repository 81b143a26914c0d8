/*
 * Stand-in for Google Mobile Ads' MediaView (renamed in the code as app.ads.view.MediaView2; the
 * tree's AdMediaView is the SDK's own, tied to its remote delegate): shows the ad's main image.
 */
package app.ads.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeAd;

public class MediaView2 extends FrameLayout {
    private final ImageView image;

    public MediaView2(Context context) {
        super(context);
        image = new ImageView(context);
        addView(image, new LayoutParams(-1, -1));
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        image.setScaleType(scaleType);
    }

    public void setMediaContent(NativeAd.MediaContent content) {
        image.setImageDrawable(content.image);
    }
}
