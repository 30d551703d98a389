/*
 * Loads Audience Network native ads for a placement, choosing a LoadStrategy on each loadAd. A
 * rank above 1 uses a NativeAdsManager that requests that many ads; otherwise a single NativeAd is
 * used. Both strategies pass SDK callbacks to LoadStrategy, where success calls deliver and an
 * error is dispatched with its code and message. deliver wraps loaded ads through wrapAd and
 * dispatches one item, a list, or a failure message. reset destroys the strategy from the latest
 * loadAd.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdLoader extends AdTask {

  public static final Companion COMPANION;

  /**
   * Set to 10000 ms in the static initializer and shared by all instances.
   */
  private static long timeoutMillis;

  /**
   * Strategy of the most recent loadAd; null until the first call.
   */
  private LoadStrategy loader;

  @Override
  public LoadSourceProvider getFormat() {
    return (LoadSourceProvider) AdNetwork.fb;
  }

  @Override
  public long getTimeout() {
    return timeoutMillis;
  }

  public NativeAdLoader(int adType, String placementId) {
    super(adType, placementId);
    Intrinsics
        .checkParameterIsNotNull(placementId, StringDecoder.decode(""));
  }

  public static final String getPlacementId(NativeAdLoader adLoader) {
    return adLoader.getPlacement();
  }

  public static final void notifyErrorCode(NativeAdLoader adLoader, int errorCode,
      String errorMessage) {
    adLoader.dispatchCodeMessage(errorCode, errorMessage);
  }

  public static final void notifyLoaded(NativeAdLoader adLoader, AdBase result) {
    adLoader.dispatchItem(result);
  }

  public static final void notifyFailure(NativeAdLoader adLoader, String message) {
    adLoader.dispatchMessage(message);
  }

  public static final void notifyLoadedList(NativeAdLoader adLoader, List results) {
    adLoader.dispatchItems(results);
  }

  @Override
  public void loadAd(Context context, int rank) {
    Intrinsics.checkParameterIsNotNull(context,
        StringDecoder.decode(""));
    // Example: rank 5 uses MultiAdLoader to request 5 ads, while rank 1, 0 or a negative rank uses
    // SingleAdLoader.
    loader = rank > 1 ? (LoadStrategy) new MultiAdLoader()
        : (LoadStrategy) new SingleAdLoader();
    loader.start(context, rank);
  }

  @Override
  public void reset() {
    LoadStrategy it = this.loader;
    if (it != null) {
      it.destroy();
    }
  }

  @Override
  public boolean isReady() {
    return true;
  }

  /**
   * Wraps {@link NativeAd} instance and returns an {@link FacebookNativeAd} object if
   * available.
   *
   * @param loadedAd {@link NativeAd} instance to be wrapped.
   * @return {@link FacebookNativeAd} object wrapping {@link NativeAd} instance.
   */
  private FacebookNativeAd wrapAd(NativeAd loadedAd) {

    // A null or unloaded ad yields null, which SingleAdLoader reports as a failure and
    // MultiAdLoader skips.
    if (loadedAd == null || !loadedAd.isAdLoaded()) {
      return null;
    } else {
      FacebookNativeAd wrapper = new FacebookNativeAd(loadedAd);
      // Replaces the loading listener, so later clicks and impressions reach the wrapper.
      loadedAd.setAdListener(new NativeAdEventListener(wrapper));
      return wrapper;
    }


  }

  /**
   * Starts Audience Network activities in a new task.
   *
   * @param context from activity or fragment
   * @param intent from getIntent
   */
  @Override
  public void openIntent(final Context context, final Intent intent) {
    Intrinsics.checkParameterIsNotNull(context,
        StringDecoder.decode(""));
    Intrinsics.checkParameterIsNotNull(intent,
        StringDecoder.decode(""));
    ComponentName cn = intent.getComponent();
    // Only intents that target AudienceNetworkActivity get the new-task flags; all intents are
    // then passed on unchanged otherwise to the base class.
    if (cn != null && Intrinsics
        .areEqual(cn.getClassName(), AudienceNetworkActivity.class.getName())) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
    }
    super.openIntent(context, intent);
  }

  @Override
  public int getCacheSize() {
    return 2;
  }

  public static final class Companion {

    private Companion() {
    }

  }

  /**
   * Non-static, so each strategy dispatches results through its enclosing NativeAdLoader.
   */
  abstract class LoadStrategy {

    /**
     * Deliver ad result when loaded.
     */
    public abstract void deliver();

    public abstract void start(Context context, int rank);

    public abstract void destroy();

    public final void onAdLoaded2() {
      deliver();
    }

    /**
     * A null error becomes a failure with an empty message; otherwise its code and message are
     * dispatched.
     */
    public final void onAdError2(AdError adError) {
      if (adError != null) {
        int errorCode = adError.getErrorCode();
        String errorMessage = adError.getErrorMessage();
        Intrinsics.checkNotNull(errorMessage,
            StringDecoder.decode(""));
        notifyErrorCode(NativeAdLoader.this, errorCode, errorMessage);
      } else {
        notifyFailure(NativeAdLoader.this, "");
      }
    }

  }

  /**
   * A native ad loading strategy that loads only one ad.
   */
  final class SingleAdLoader extends LoadStrategy {

    /**
     * Held from start until deliver or destroy sets it back to null.
     */
    private NativeAd nativeAd;

    /**
     * Start to load ads.
     *
     * @param context Android {@link Context}.
     * @param rank request ad count.
     */
    @Override
    public void start(Context context, int rank) {
      Intrinsics.checkParameterIsNotNull(context,
          StringDecoder.decode(""));
      NativeAd loader = new NativeAd(context, getPlacementId(NativeAdLoader.this));
      this.nativeAd = loader;

      this.nativeAd.setAdListener(new NativeAdListener() {

        @Override
        public void onError(Ad ad, AdError adError) {
          onAdError2(adError);
        }

        @Override
        public void onAdLoaded(Ad ad) {
          onAdLoaded2();
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onMediaDownloaded(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }

      });

      // A synchronous exception from loadAd becomes a failure message made of the exception's
      // simple class name, a space and its message.
      try {
        loader.loadAd();
      } catch (Exception e) {
        notifyFailure(NativeAdLoader.this, e.getClass().getSimpleName() + " " + e
            .getMessage());
      }
    }

    @Override
    public void destroy() {
      // A NullPointerException from the SDK's destroy is printed and swallowed, and the field is
      // cleared either way.
      try {
        NativeAd adLoader = this.nativeAd;
        if (adLoader != null) {
          adLoader.destroy();
        }
      } catch (NullPointerException e) {
        e.printStackTrace();
      }
      this.nativeAd = null;
    }

    /**
     * Deliver ad result when loaded.
     */
    @Override
    public void deliver() {
      NativeAd ad = this.nativeAd;
      if (ad != null) {
        // A wrapped ad is handed off and kept alive; an ad that could not be wrapped is destroyed
        // after the failure is sent.
        FacebookNativeAd result = NativeAdLoader.this.wrapAd(ad);
        if (result != null) {
          notifyLoaded(NativeAdLoader.this, result);
        } else {
          notifyFailure(NativeAdLoader.this, StringDecoder.decode(""));
        }
        try {
          if (result == null) {
            ad.destroy();
          }
        } catch (NullPointerException e) {
          e.printStackTrace();
        }
        this.nativeAd = null;
      } else {
        // Reached when deliver runs with no ad, for example after destroy, and reported as a
        // failure.
        notifyFailure(NativeAdLoader.this, StringDecoder.decode(""));
      }
      this.nativeAd = null;
    }

  }

  /**
   * A multi-ad native ads loading strategy.
   */
  final class MultiAdLoader extends LoadStrategy {

    private NativeAdsManager manager;

    @Override
    public void start(Context context, int rank) {
      Intrinsics.checkParameterIsNotNull(context,
          StringDecoder.decode(""));
      // The rank becomes the number of ads the manager requests.
      NativeAdsManager adsLoader = new NativeAdsManager(context,
          getPlacementId(NativeAdLoader.this), rank);
      this.manager = adsLoader;

      this.manager.setListener(new NativeAdsManager.Listener() {
        @Override
        public void onAdsLoaded() {
          onAdLoaded2();
        }

        @Override
        public void onAdError(AdError adError) {
          onAdError2(adError);
        }

      });
      try {
        adsLoader.loadAds();
      } catch (Exception e) {
        notifyFailure(NativeAdLoader.this, e.getClass().getSimpleName() + " " + e
            .getMessage());
      }
    }

    /**
     * Only detaches the listener, so later SDK callbacks no longer reach this strategy; the
     * manager stays referenced.
     */
    @Override
    public void destroy() {
      NativeAdsManager adLoader = this.manager;
      if (adLoader != null) {
        adLoader.setListener(null);
      }
    }

    /**
     * Deliver ad result when loaded.
     */
    @Override
    public void deliver() {
      NativeAdsManager manager = this.manager;
      if (manager != null) {
        // Example: 3 unique ads with one not loaded gives a list of 2. If nextNativeAd throws
        // ArrayIndexOutOfBoundsException, the loop stops and keeps what it has.
        int count = manager.getUniqueNativeAdCount();
        List<AdBase> ads = new ArrayList<>();

        for (int index = 0; index < count; ++index) {
          NativeAd ad;
          try {
            ad = manager.nextNativeAd();
            Intrinsics.checkNotNull(ad,
                StringDecoder.decode(""));
          } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            break;
          }
          FacebookNativeAd wrapper = NativeAdLoader.this.wrapAd(ad);
          if (wrapper != null) {
            ads.add(wrapper);
          }
        }
        // An empty list, with every ad skipped or none returned, is reported as a failure.
        if (!ads.isEmpty()) {
          notifyLoadedList(NativeAdLoader.this, ads);
        } else {
          notifyFailure(NativeAdLoader.this, StringDecoder.decode(""));
        }
      } else {
        notifyFailure(NativeAdLoader.this, StringDecoder.decode(""));
      }
    }

  }

  static {
    COMPANION = new Companion();
    timeoutMillis = 10000L;
  }

}
