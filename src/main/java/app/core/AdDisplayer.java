/*
 * Renders a NetworkAd and passes display, click and view events to the listeners set on it.
 */
package app.core;

public interface AdDisplayer
{
    void render();
    void setAdDisplayListener(NetworkAdDisplayListener listener);
    void loadAd(NetworkAd ad);
    @Deprecated
    void loadAd(NetworkAd ad, String s);
    void setAdClickListener(NetworkAdClickListener listener);
    void setAdViewEventListener(AdViewEventListener listener);
}
