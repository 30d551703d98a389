/*
 * Loads Google unified native ads for one placement and reports outcomes to the AdTask base.
 * loadAd starts the consent request and builds an AdLoader wrapper, whose Google loader is
 * configured from this provider's placement and priority. It then adds consent extras to the
 * request and starts loading. A success wraps the ad in NativeAdWrapper and dispatches it, and a
 * failure dispatches the error code and a named message. When an ad opens, the most recent wrapper
 * is told it was dismissed.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdProvider extends AdTask {
    public NativeAdProvider(int position, String unitId) {
        super(position, unitId);
        Intrinsics.checkNotNullParameter(unitId, StringDecoder.decode(""));
    }

    /**
     * These static accessors let the inner AdLoader and its listeners reach the provider's
     * placement and dispatch methods.
     */
    public static final String getUnitId(NativeAdProvider provider) {
        return provider.getPlacement();
    }

    public static final void reportErrorCode(NativeAdProvider provider, int code) {
        provider.dispatchCode(code);
    }

    public static final void reportLoaded(NativeAdProvider provider, AdBase ad) {
        provider.dispatchItem(ad);
    }

    public static final void reportError(NativeAdProvider provider, String msg, int code) {
        provider.dispatchNamedValue(msg, code);
    }

    @Override
    public int getCacheSize() {
        return 4;
    }

    @Override
    public LoadSourceProvider getFormat() {
        return AdNetwork.AM;
    }

    @Override
    public long getTimeout() {
        return 0;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override  public void reset() {}

    @Override
    public void loadAd(Context context, int width) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        // The consent request is made from this placement before the ad request is built;
        // requestConsent returns early by itself when an update is already pending.
        ConsentManager.INSTANCE.requestConsent(getPlacement());
        AdLoader adLoader = new AdLoader(context);
        // A null loader means the Google builder threw in the AdLoader constructor, so a message
        // is dispatched instead of loading.
        if (adLoader.getLoader() != null) {
            AdRequest.Builder builder = new AdRequest.Builder();
            if (!TextUtils.isEmpty(AdSdk.INSTANCE.getAppName())) {
                builder.setRequestAgent(AdSdk.INSTANCE.getAppName());
            }
            ConsentManager.INSTANCE.applyConsentExtras(builder);
            AdRequest request = builder.build();
            // Exceptions from loadAd are reported as their message and not propagated.
            try {
                adLoader.getLoader().loadAd(request);
            } catch (Exception e) {
                dispatchMessage(e.getMessage());
            }
        } else {
            dispatchMessage(StringDecoder.decode(""));
        }
    }

    final class AdLoader {
        /**
         * Weak reference to the latest loaded wrapper, replaced on each success, so that
         * onAdOpened can reach it without keeping it alive.
         */
        private WeakReference<app.core.NativeAdWrapper> reference;
        private com.google.android.gms.ads.AdLoader loader;
        public AdLoader(Context context) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            com.google.android.gms.ads.AdLoader.Builder adLoaderBuilder = null;
            try {
                adLoaderBuilder = new com.google.android.gms.ads.AdLoader.Builder(context, getUnitId(NativeAdProvider.this));
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (adLoaderBuilder != null) {

                // Maps the priority to an AdChoices corner: TL gives 0, BR gives 2, BL gives 3,
                // and anything else gives 1. The same value is passed to every NativeAdWrapper
                // this loader creates.
                AdPriority priority = getPriority();
                int position;
                if (AdPriority.TL  == priority) {
                    position = 0;
                } else if (AdPriority.BL == priority) {
                    position = 3;
                } else if (AdPriority.BR == priority) {
                    position = 2;
                } else {
                    position = 1;
                }
                 // The whole loader is built in one chain; if the builder failed, loader stays
                 // null and getLoader reports that to loadAd.
                 loader = adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        final NativeAdWrapper wrapper = new NativeAdWrapper(unifiedNativeAd, position);
                        reference = new WeakReference<>(wrapper);
                        reportLoaded(NativeAdProvider.this, wrapper);
                    }
                }).withAdListener(new AdListener() {
                   @Override
                    public void onAdFailedToLoad(int errorCode) {
                       // Codes 0 and 1 also call the network's onInternalError hook before the
                       // code and the message are dispatched.
                       if (errorCode == 0 || errorCode == 1) {
                           AdNetwork.AM.onInternalError();
                       }
                       reportErrorCode(NativeAdProvider.this, errorCode);
                       reportError(NativeAdProvider.this, StringDecoder.decode(""), errorCode);
                       super.onAdFailedToLoad(errorCode);
                   }

                   @Override public void onAdLoaded() {
                   }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        if (reference != null) {
                            NativeAdWrapper wrapper = reference != null ? (NativeAdWrapper)reference.get() : null;
                            if (wrapper != null) {
                                wrapper.notifyDismissed();
                            }
                        }
                    }

                }).withNativeAdOptions(new NativeAdOptions.Builder().setReturnUrlsForImageAssets(false).setImageOrientation(1)
                        .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build())
                        .setAdChoicesPlacement(position).build()).build();
            }
        }


        public final com.google.android.gms.ads.AdLoader getLoader() {
            return this.loader;
        }
    }

}
