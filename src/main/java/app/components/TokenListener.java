/*
 * Refreshes the debug activity's companion on each reported token change, ignoring the token value
 * itself.
 */
package app.components;

import app.core.ActivationManager;

public final class TokenListener implements ActivationManager.ActivationListener {
    TokenListener() {
    }

    @Override
    public void onTokenChanged(String token) {
        LocalDebugActivity.Companion.refresh(LocalDebugActivity.Companion);
    }
}
