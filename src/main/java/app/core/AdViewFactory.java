package app.core;

import android.content.Context;

import com.android.cms.ads.splash.ImageSplashAdView;
import com.android.cms.ads.splash.SplashAdView;
import com.android.cms.ads.splash.VideoSplashAdView;
import com.android.cms.ads.view.ad.AdView;
import com.android.cms.ads.view.ad.HtmlAdView;
import com.android.cms.ads.view.ad.RichMediaAdView;
import com.android.cms.ads.view.ad.VideoAdView;

/**
 * Creates the view of an in-house ad item by its content type: html, rich media or video; and
 * the splash view of a splash item: video (the parser's video types 4 and 5) or image.
 */
public final class AdViewFactory {
    private AdViewFactory() {
    }

    public static AdView createView(Context context, ConfigData item) {
        int contentType = item.owner != null ? item.owner.contentType : 0;
        AdView view;
        if (contentType == 2) {
            view = new RichMediaAdView(context);
        } else if (contentType == 4 || contentType == 5) {
            view = new VideoAdView(context);
        } else {
            view = new HtmlAdView(context);
        }
        view.setData(item);
        return view;
    }

    public static SplashAdView createSplashView(Context context, ConfigData item) {
        int contentType = item.owner != null ? item.owner.contentType : 0;
        SplashAdView view = contentType == 4 || contentType == 5 ? new VideoSplashAdView(context) : new ImageSplashAdView(context);
        view.setData(item);
        return view;
    }
}
