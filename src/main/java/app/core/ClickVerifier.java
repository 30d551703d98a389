package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listener that, once activated, checks the current activity and starts a verify request.
 */
public final class ClickVerifier implements ActivationManager2.Listener {
    private final String target;
    ClickVerifier(String target) {
        this.target = target;
    }

    @Override
    public void onActivated() {
        String resolved = ActivityInfo.Companion.resolveType(target, ActivityInfo.activity);
        String currentName = ActivityInfo.activity.name();
        if (!Intrinsics.areEqual(currentName, resolved)) return;
        AdRequests.loadAd((AppContext)AdTracker.getAdContext(), (AdCheckCallback)new VerifyResultHandler());
    }
}
