package app.core;

import android.content.Context;
import android.util.AttributeSet;

import com.applovin.adview.AppLovinAdView;

public interface AdViewController
{

    public abstract void attach(AppLovinAdView view, Context context, AdSize adsize, String s, Sdk sdk, AttributeSet attributeset);

    public abstract AdSize getAdSize();

    public abstract String getZoneId();

    public abstract void initialize();

    @Deprecated
    public abstract void loadAd(Ad ad, String s);

    public abstract void destroy();

    public abstract void setAdClickListener(AdClickListener listener);

    public abstract void setAdDisplayListener(AdDisplayListener listener);

    public abstract void setAdLoadListener(AdLoadListener listener);

    public abstract void setAdViewEventListener(AdViewEventListener listener);

    public abstract void setAdVideoListener(AdVideoListener listener);

    public abstract void setAutoLoad(boolean flag);

    public abstract void setVisibility(int i);

    public abstract void show();
}
