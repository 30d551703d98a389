/*
 * Handles Firebase Instance ID token refreshes by recording the new token and passing it on. It
 * notes in the settings store whether the token matches the one saved before, then saves the new
 * token. It then hands the token to AppHolder.services and to AppsFlyer's uninstall tracking, and
 * reports it over the FCM channel when the init config enables that.
 */
package app.components;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import app.core.AppConfig;
import app.core.AppHolder;
import app.core.PushChannel;
import app.core.EventNames;
import app.core.EventReporter2;
import app.core.PushNotifier;
import app.core.SettingsStore2;
import app.core.StringDecoder;
import app.core.UpdateMode;
import kotlin.jvm.internal.Intrinsics;

public final class TokenService extends FirebaseInstanceIdService {
  /**
   * Called when the InstanceID token is refreshed.
   */
  @Override public void onTokenRefresh() {
    FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
    if (instanceId != null) {
      String token = instanceId.getToken();

      String token_part1_old = SettingsStore2.FACTORY.getSettings()
          .getString(PushNotifier.INSTANCE.getToken(), StringDecoder.decode(""));
      // The comparison uses the stored value read before it is overwritten below, so these two
      // steps must stay in this order. areEqual counts two nulls as equal.
      AppHolder.services.getSettingsStore()
          .putBoolean(EventNames.INSTANCE.getTokenUnchangedKey(), Intrinsics.areEqual((Object) token_part1_old, (Object) token));
      SettingsStore2.FACTORY.getSettings().putString(PushNotifier.INSTANCE.getToken(), token);

      AppHolder.services.storeToken(StringDecoder.decode("")+token);
      AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);
      AppConfig.InitConfig initConfig = AppHolder.services.getConfig().getInit();
      if (initConfig != null && initConfig.getOpaEnabled()) {
        EventReporter2.send(PushChannel.FCM, token, null, UpdateMode.UPDATE);
      }
    }
  }
}
