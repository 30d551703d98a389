/*
 * Handle to an ad view that can be shown, checked for visibility, and destroyed.
 */
package app.core;

import android.view.View;

public interface AdViewHandle {

    boolean isVisible();

    void show();

    void destroy();

    View getView();
}
