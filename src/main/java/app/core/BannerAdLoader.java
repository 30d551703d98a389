/*
 * Loads a banner through a freshly created CMS banner controller and turns its callbacks into
 * AdTask dispatch calls. Each load first sends a price or no-fill signal, then either a
 * BannerAdHolder result or a failure message. loadAd forwards to loadWithOptions with the flag
 * false and an empty map. Because every load builds its own controller, reset has nothing to
 * release. The static notify helpers let the anonymous listener reach the inherited dispatch
 * methods.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.cms.ads.view.ad.AdView;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class BannerAdLoader extends AdTask {
    public BannerAdLoader(int i, String s) {
        super(i, s);
        Intrinsics.checkNotNullParameter(s, StringDecoder.decode(""));
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public LoadSourceProvider getFormat() {
        return getAdSource();
    }

    public AdNetworkIds getAdSource() {
        return AdNetworkIds.cms_vd;
    }

    @Override
    public void loadAd(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        // An empty HashMap gives the params builder a non-null extras map.
        loadWithOptions(context, i, false, new HashMap());
    }

    @Override
    public void loadWithOptions(Context context, int i, boolean z, Map<String, String> map) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        // Privacy state is synced before each request is built.
        PrivacyToggle.INSTANCE.sync();
        BannerAdController request = CmsAdFactory.createBannerAd();
        request.setPlacement(getPlacement());
        String encodedParams = new ParamsBuilder().setEnabled(z).addExtras(map).encode();
        // Params are set only when the encoded string is non-empty; otherwise the controller keeps
        // whatever it had by default.
        if (!TextUtils.isEmpty(encodedParams)) {
            request.setParams(encodedParams);
        }
        request.setListener((BannerAdController.Listener) new BannerAdController.Listener() {
            @Override
            public void onAdLoaded(com.android.cms.ads.view.ad.AdView<?> view, Map<String, String> map) {
                // The price starts at 0. A null map, a missing key or an unparsable value all
                // leave it at 0, which routes to notifyNoFill. For example, "1.25" parses to 1.25
                // and calls notifyPrice with 1.25, while "abc" prints a stack trace and stays 0.
                double d = 0.0d;
                if (map != null) {
                    String price = map.get(StringDecoder.decode(""));
                    if (price != null) {
                        try {
                            d = Double.parseDouble(price);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (d > 0) {
                    BannerAdLoader.notifyPrice(BannerAdLoader.this, d);
                } else {
                    BannerAdLoader.notifyNoFill(BannerAdLoader.this);
                }
                // This runs after the price step whatever its outcome, so a view with no price
                // yields notifyNoFill followed by notifySuccess. A null view yields a failure
                // instead.
                if (view != null) {
                    BannerAdLoader loader = BannerAdLoader.this;
                    BannerAdController adRequest = request;
                    Intrinsics.checkNotNullExpressionValue(adRequest, StringDecoder.decode(""));
                    BannerAdLoader.notifySuccess(loader, (AdBase) new BannerAdHolder(view, adRequest));
                    return;
                }
                BannerAdLoader.notifyFailure(BannerAdLoader.this, StringDecoder.decode(""));
            }

            @Override
            public void onAdFailed(ActionTarget actionTarget) {
                // No-fill is dispatched before the failure message. A null error sends an empty
                // message.
                BannerAdLoader.notifyNoFill(BannerAdLoader.this);
                if (actionTarget != null) {
                    BannerAdLoader.notifyFailure(BannerAdLoader.this, actionTarget.getErrorMessage());
                } else {
                    BannerAdLoader.notifyFailure(BannerAdLoader.this, "");
                }
            }

            @Override
            public void onAdClicked() {
            }
        });
        request.createFetcher();
    }

    @Override
    public void reset() {
        // no-op
    }

    @Override
    public long getTimeout() {
        return 0L;
    }

    @Override
    public int getCacheSize() {
        return 66;
    }

    /**
     * Forwards to dispatchStart. Both the no-price path and onAdFailed use it.
     */
    public static final void notifyNoFill(BannerAdLoader $this) {
        $this.dispatchStart();
    }

    public static final void notifyPrice(BannerAdLoader $this, double price) {
        $this.dispatchProgress(price);
    }

    public static final void notifySuccess(BannerAdLoader $this, AdBase result) {
        $this.dispatchItem(result);
    }

    public static final void notifyFailure(BannerAdLoader $this, String message) {
        $this.dispatchMessage(message);
    }
}
