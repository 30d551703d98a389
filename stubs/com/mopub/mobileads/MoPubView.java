package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.mopub.network.AdResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MoPub SDK's banner view (com.mopub, not served here). It never fills an ad:
 * loadAd() reports no fill to the banner listener, posted on the main looper, so the app's waterfall
 * moves on. Nothing is ever shown. Only the members the app calls are here.
 */
public class MoPubView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BannerAdListener bannerAdListener;
    private String adUnitId;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAutorefreshEnabled(boolean enabled) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.bannerAdListener = listener;
    }

    public void loadAd() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BannerAdListener listener = bannerAdListener;
                if (listener != null) {
                    listener.onBannerFailed(MoPubView.this, MoPubErrorCode.NO_FILL);
                }
            }
        });
    }

    public void destroy() {
        bannerAdListener = null;
        removeAllViews();
    }

    public int getAdWidth() {
        return 0;
    }

    public int getAdHeight() {
        return 0;
    }

    /** No ad response is ever received. */
    public AdResponse getAdResponse() {
        return null;
    }

    /** No ad resources are ever loaded. */
    public List<String> getLoadResources() {
        return new ArrayList<String>();
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }
}
