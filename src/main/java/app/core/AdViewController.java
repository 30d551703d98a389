/*
 * Declares what a controller behind an AppLovinAdView offers. attach takes the view, a Context, a
 * size, a string, an engine and XML attributes. The other methods set five kinds of listener,
 * switch auto-load, set visibility, load or show ads, report the size and zone id, and destroy the
 * controller.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

import com.applovin.adview.AppLovinAdView;

public interface AdViewController
{

    public abstract void attach(AppLovinAdView view, Context context, AdSize adsize, String s, AdEngine sdk, AttributeSet attributeset);

    public abstract AdSize getAdSize();

    public abstract String getZoneId();

    public abstract void initialize();

    @Deprecated
    public abstract void loadAd(NetworkAd ad, String s);

    public abstract void destroy();

    public abstract void setAdClickListener(NetworkAdClickListener listener);

    public abstract void setAdDisplayListener(NetworkAdDisplayListener listener);

    public abstract void setAdLoadListener(AdLoadListener listener);

    public abstract void setAdViewEventListener(AdViewEventListener listener);

    public abstract void setAdVideoListener(IncentivizedAd.VideoPlaybackListener listener);

    public abstract void setAutoLoad(boolean flag);

    public abstract void setVisibility(int i);

    public abstract void show();
}
