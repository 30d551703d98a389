/*
 * Shows an already loaded network ad as an AppLovin interstitial and forwards its display, hide
 * and click events to the task's opened, completed and dismissed notifications. Each call to show
 * builds a new dialog from the SDK's app context and engine.
 */
package app.core;

import android.content.Context;

import com.applovin.adview.AppLovinInterstitialAd;
import kotlin.jvm.internal.Intrinsics;

public final class AppLovinInterstitialTask extends AdProgressTask {
  private final NetworkAd ad;

  public AppLovinInterstitialTask(NetworkAd ad) {
      Intrinsics.checkNotNullParameter(ad, StringDecoder.decode("W3kA"));
      this.ad = ad;
  }

  @Override
  public int getAdType() {
      return EventCodes.INSTANCE.getCode28();
  }

  @Override
  public void show() {
      Context context = AdSdk.INSTANCE.getAppContext();
      NetworkInterstitialDialog adDialog = AppLovinInterstitialAd.www(AdEngine.getInstance(context), context);
      adDialog.setDisplayListener((NetworkAdDisplayListener)(new NetworkAdDisplayListener() {
          @Override
          public void onAdDisplayed(NetworkAd shownAd) {
              notifyOpened();
          }

          @Override
          public void onAdHidden(NetworkAd shownAd) {
              notifyCompleted();
          }
      }));
      adDialog.setClickListener((NetworkAdClickListener)(new NetworkAdClickListener() {
          @Override
          public final void onAdClicked(NetworkAd clickedAd) {
              notifyDismissed();
          }
      }));

      // A failure in showAd is only logged, and nothing is reported to the task from here.
      try {
          adDialog.showAd(ad);
      } catch  (Exception e) {
          e.printStackTrace();
      }

  }

  @Override
  public void destroy2() {
  }

  @Override
  public long getRefreshInterval() {
      // 86,400,000 ms equals 24 hours.
      return 86400000;
  }
}
