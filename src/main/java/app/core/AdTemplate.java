/*
 * Abstract native-ad template: subclasses supply the text fields, the ad type and rendering, while
 * this class gives defaults for the optional parts.
 */
package app.core;

import android.content.Context;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public abstract class AdTemplate extends AdBase {


    public abstract String getAdvertiser();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getTitle();

    /**
     * A fixed default ratio; subclasses override it for other shapes.
     */
    public float getImageRatio() {
        return 0.5233333f;
    }

    public abstract String getAdType2();

    /** The ad's video URL; none of the networks here gives one. */
    public String getVideoUrl() {
        return null;
    }

    /** The ad's star rating; none of the networks here gives one. */
    public Double getRating() {
        return null;
    }

    /**
     * The default has no separate ad view and returns null, but the context must still be
     * non-null.
     */
    public AdViewHandle createAdView(Context context) {
        Intrinsics.checkParameterIsNotNull(context, StringDecoder.decode(""));
        return null;
    }

    public abstract boolean canRender(Context context, View view);

    public void bindView(View view) {
        Intrinsics.checkParameterIsNotNull(view, StringDecoder.decode(""));
    }

    /**
     * The default binds nothing and returns the title view; only that view must be non-null, and
     * the others may be null.
     */
    public View bindViews(View titleView, View contentView, View callToActionView, View iconView, View iconWrapperView, View advertiserNameView) {
        Intrinsics.checkParameterIsNotNull(titleView, StringDecoder.decode(""));
        return titleView;
    }

    public abstract void render();
}
