package app.core;

import android.content.Context;
import android.view.View;

/**
 * Player that plays nothing: stands in until the real player for the ad's format is created,
 * and stays when the format is not supported.
 */
public class BlankAdHost implements AdHost {
    private final View view;

    public BlankAdHost(Context context) {
        this.view = new View(context);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void setListener(AdListener2 listener) {
    }

    @Override
    public void loadAd(String baseUrl, String html) {
    }

    @Override
    public void setSize(int width, int height) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void show() {
    }

    @Override
    public void setVisible(boolean isVisible) {
    }
}
