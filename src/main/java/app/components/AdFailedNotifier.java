/*
 * Kotlin no-argument callback that tells the page's script bridge about an ad unit, sending false
 * with the unit id. WebCallback.onRangeProgress passes it to AdGate.loadAds as the failure
 * callback.
 */
package app.components;

import app.core.WebViewController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AdFailedNotifier extends Lambda implements Function0 {
  final WebCallback callback;
  final int adsTuId;

  public final void notifyFailed() {
    WebViewController bridge = WebActivity.getJsBridge(callback.activity);
    // With no bridge the notice is dropped, not queued.
    if (bridge != null) {
      bridge.invokeScriptBoolIntPair(false, adsTuId);
    }

  }

  @Override
  public Object invoke() {
    notifyFailed();
    return Unit.INSTANCE;
  }


  AdFailedNotifier(WebCallback callback, int adsTuId) {
    super(0);
    this.callback = callback;
    this.adsTuId = adsTuId;
  }
}
