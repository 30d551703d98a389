/*
 * Supplies deep-link router parameters for one session. It gives an empty extras map, a new set of
 * no-op session callbacks, the app id from the service holder, and an enabled flag read from the
 * activation manager on each call.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class DefaultParams implements DeepLinkRouter2.Params {
    /**
     * getName prefers this value when it is non-null; no code in this class assigns it.
     */
    private String overrideSessionId;
    private final String sessionId;

    public DefaultParams(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public Map<String, Object> getExtras() {
        return new HashMap<>();
    }

    @Override
    public SessionCallbacks getType() {
        return new DefaultSessionCallbacks();
    }

    @Override
    public String getId() {
        return AppHolder.services.getAppId();
    }

    @Override
    public String getName() {
        String sessionId = this.overrideSessionId;
        return sessionId != null ? sessionId : this.sessionId;
    }

    @Override
    public boolean isEnabled() {
        return ActivationManager2.INSTANCE.isActivated((Context) AppHolder.services.getContext());
    }
}
