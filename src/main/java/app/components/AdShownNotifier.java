/*
 * Kotlin no-argument callback, the counterpart of AdFailedNotifier, that sends true with the ad
 * unit id to the page's script bridge. WebCallback.onRangeProgress passes it to AdGate.loadAds as
 * the shown callback.
 */
package app.components;

import app.core.WebViewController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AdShownNotifier extends Lambda implements Function0 {
    final WebCallback callback;

    final int adsTuId;

    public final void notifyShown() {
        WebViewController bridge = WebActivity.getJsBridge(callback.activity);
        // A null bridge means the page never hears of this unit.
        if (bridge != null) {
            bridge.invokeScriptBoolIntPair(true, adsTuId);
        }

    }

    @Override
    public Object invoke() {
        notifyShown();
        return Unit.INSTANCE;
    }


    AdShownNotifier(WebCallback callback, int adsTuId) {
        super(0);
        this.callback = callback;
        this.adsTuId = adsTuId;
    }
}
