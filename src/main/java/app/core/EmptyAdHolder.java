/*
 * An AdViewHandle with no view: show and destroy do nothing, getView returns null and isVisible is
 * always false.
 */
package app.core;

import android.view.View;

public final class EmptyAdHolder implements AdViewHandle {

    EmptyAdHolder() {
    }

    @Override
    public void show() {
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public void destroy() {
    }
}
