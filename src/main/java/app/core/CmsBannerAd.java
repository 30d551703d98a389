/*
 * Loads a banner through a BannerAdController and reports each stage to the AdTask base through
 * the static notify helpers. loadWithOptions syncs consent, sets placement and encoded params,
 * installs a listener, then starts the request with createFetcher. On load, a price and a duration
 * are parsed from the returned map. The price chooses between a price event and an empty event,
 * and a non-null view becomes an AdViewWrapper whose refresh rank is the duration. On failure the
 * empty event is sent, then an error message.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.cms.ads.view.ad.AdView;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class CmsBannerAd extends AdTask {

  @Override
  public LoadSourceProvider getFormat() {
    return (LoadSourceProvider) getAdKind();
  }

  public CmsBannerAd(int adType, String placementId) {
    super(adType, placementId);
    Intrinsics.checkParameterIsNotNull(placementId,
        StringDecoder.decode(""));
  }

  public static final void notifyEmpty(CmsBannerAd ad) {
    ad.dispatchStart();
  }

  public static final void notifyPrice(CmsBannerAd ad, double price) {
    ad.dispatchProgress(price);
  }

  public static final void notifyLoaded(CmsBannerAd ad, AdBase result) {
    ad.dispatchItem(result);
  }

  public static final void notifyError(CmsBannerAd ad, String message) {
    ad.dispatchMessage(message);
  }

  public AdNetworkIds getAdKind() {
    return AdNetworkIds.cms_bn;
  }

  @Override
  public void loadAd(Context context, final int rank) {
    Intrinsics.checkParameterIsNotNull(context,
        StringDecoder.decode(""));
    // The plain load passes allowRepeat false and an empty extras map.
    final Map<String, String> map = new HashMap<>();
    loadWithOptions(context, rank, false, map);
  }

  @Override
  public void loadWithOptions(Context context, int rank, boolean allowRepeat,
      Map<String, String> extras) {
    Intrinsics.checkParameterIsNotNull(context,
        StringDecoder.decode(""));
    // Consent is synced before every request so the provider sees the current state.
    PrivacyToggle.INSTANCE.sync();
    final BannerAdController loader = CmsAdFactory.createBannerAd();
    loader.setPlacement(getPlacement());
    String serializedParams = new ParamsBuilder()
        .setEnabled(allowRepeat)
        .addExtras(extras)
        .encode();
    // encode returns null when the JSON cannot be built; params are set only when the result is
    // non-empty.
    if (!TextUtils.isEmpty(serializedParams)) {
      loader.setParams(serializedParams);
    }

    loader.setListener(new BannerAdController.Listener() {

      @Override
      public void onAdLoaded(AdView<?> adView, Map<String, String> map) {
        // Defaults kept when the map is null, a key is missing or a value does not parse.
        double price = 0;
        int duration = 0;
        if (map != null) {
          String p = map.get(StringDecoder.decode(""));
          if (p != null) {
            try {
              price = Double.parseDouble(p);
            } catch (NumberFormatException e) {
              e.printStackTrace();
            }
          }
          String durationText = map.get(StringDecoder.decode(""));
          if (!TextUtils.isEmpty(durationText)) {
            try {
              Integer t = Integer.valueOf(durationText);
              Intrinsics.checkNotNull(t, StringDecoder.decode(""));
              duration = t;
            } catch (NumberFormatException e) {
              e.printStackTrace();
            }
          }
        }

        // Example: a price of "0.5" sends notifyPrice with 0.5, while a missing, zero or
        // unparseable price sends notifyEmpty.
        if (price > 0) {
          notifyPrice(CmsBannerAd.this, price);
        } else {
          notifyEmpty(CmsBannerAd.this);
        }

        if (adView != null) {
          AdView<?> view = adView;
          BannerAdController req = loader;
          Intrinsics.checkNotNull(req,
              StringDecoder.decode(""));
          // A duration of 0 makes the wrapper fall back to a 15 minute refresh.
          AdBase result = new AdViewWrapper(view, req, (int) duration);
          notifyLoaded(CmsBannerAd.this, result);
        } else {
          notifyError(CmsBannerAd.this, StringDecoder.decode(""));
        }
      }

      @Override
      public void onAdClicked() {
      }

      @Override
      public void onAdFailed(ActionTarget error) {
        // An empty event always precedes the error, and a null error gives an empty message.
        notifyEmpty(CmsBannerAd.this);
        if (error != null) {
          String message = error.getErrorMessage();
          notifyError(CmsBannerAd.this, message);
        } else {
          notifyError(CmsBannerAd.this, "");
        }
      }

    });
    // The listener is already installed here, so the load callbacks have a target.
    loader.createFetcher();
  }

  @Override
  public boolean isReady() {
    return false;
  }

  @Override
  public void reset() {
  }

  @Override
  public long getTimeout() {
    return 0L;
  }

  @Override
  public boolean isRepeatable() {
    return true;
  }

  @Override
  public int getCacheSize() {
    return 66;
  }

}
