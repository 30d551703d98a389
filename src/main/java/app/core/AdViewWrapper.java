/*
 * Wraps an already loaded banner AdView and the BannerAdController that produced it as one ad
 * result. The constructor takes over the controller's listener so that only a click has an effect,
 * calling notifyDismissed. attachTo moves the view into a caller's container. destroy2 detaches
 * the listener, then on the main thread reports ad info when allowed, reports the request and
 * destroys the view.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.android.cms.ads.view.ad.AdView;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class AdViewWrapper extends AdController {

  private final AdView<?> adView;

  private final BannerAdController adLoader;

  /**
   * Refresh period in seconds when positive; CmsBannerAd passes the duration it parsed from the
   * load extras, which defaults to 0.
   */
  private final int rank;

  @Override
  public int getAdType() {
    return EventCodes.INSTANCE.getCode35();
  }

  @Override
  public long getRefreshInterval() {
    // Example: rank 30 gives 30000 ms, while rank 0 or a negative rank falls back to 900000 ms.
    if (rank > 0) {
      return TimeUnit.SECONDS.toMillis(rank);
    } else {
      return TimeUnit.MINUTES.toMillis(15);
    }
  }

  public AdViewWrapper(AdView<?> adView, final BannerAdController adLoader, int rank) {
    super();
    this.adView = adView;
    this.adLoader = adLoader;
    this.rank = rank;
    Intrinsics.checkParameterIsNotNull(this.adView,
        StringDecoder.decode(""));
    Intrinsics.checkParameterIsNotNull(this.adLoader,
        StringDecoder.decode(""));

    // Replaces the listener CmsBannerAd installed for loading, so later callbacks from this
    // controller reach only this wrapper.
    adLoader.setListener(new BannerAdController.Listener() {

      @Override
      public void onAdLoaded(AdView<?> adView, Map<String, String> map) {
      }

      @Override
      public void onAdClicked() {
        notifyDismissed();
      }

      @Override
      public void onAdFailed(ActionTarget error) {
      }

    });
  }

  @Override
  public void resume() {
  }

  @Override
  public void attachTo(ViewGroup container) {
    Intrinsics.checkParameterIsNotNull(container,
        StringDecoder.decode(""));
    // A View can have only one parent and addView throws if it still has one, so the view is first
    // removed from any earlier container.
    ViewParent parent = adView.getParent();
    ViewGroup p;
    if (parent instanceof ViewGroup) {
      p = (ViewGroup) parent;
    } else {
      p = null;
    }
    ViewGroup old = p;
    if (old != null) {
      old.removeView(adView);
    }
    container.addView(adView);
  }

  @Override
  public void pause() {
  }

  @Override
  public void destroy2() {
    // Cleared first so a click arriving during teardown no longer reaches this wrapper.
    adLoader.setListener(null);
    AdViewWrapper track = this;
    // Posted to the main looper so reporting and adView.destroy run on the UI thread whatever
    // thread calls destroy2.
    new Handler(Looper.getMainLooper()).post(new Runnable() {

      @Override
      public final void run() {
        // Ad info is reported only when both checks pass; reportRequest and destroy run in every
        // case.
        if (adLoader.sendTracking() && adLoader.isRenderable()) {
          AdResult info = adLoader.getAdResult();
          AdEventReporter.INSTANCE.reportAdInfo(track, info);
        }
        adLoader.reportRequest();
        adView.destroy();
      }

    });
  }

}
