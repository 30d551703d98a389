/*
 * Listener contract with three hooks: onAttach receives a View, while onDismiss and onReset take
 * no arguments.
 */
package app.core;

import android.view.View;

public interface ViewCallback {
    void onAttach(View view);

    void onDismiss();

    void onReset();
}
