package app.core;

public interface AdDisplayer
{
    void render();
    void setAdDisplayListener(AdDisplayListener listener);
    void loadAd(Ad ad);
    @Deprecated
    void loadAd(Ad ad, String s);
    void setAdClickListener(AdClickListener listener);
    void setAdViewEventListener(AdViewEventListener listener);
}
