package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gardavio.android.armada.core.ArmadaMdView;
import com.gardavio.android.armada.core.ArmadaView;
import com.gardavio.android.armada.core.ObscureImgView;
import com.gardavio.android.armada.sdk.ArmadaImgView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * Public facade for creating and binding native ad views.
 */
public final class NativeAdFactory implements PageHost {

    @Override
    public AdManagerApi getHolder() {
        return AppState.Companion.getInstance();
    }

    @Override
    public void setVisible(boolean value) {
        AppState.loggingEnabled = value;
    }

    @Override
    public void initBasic(Context appContext, Context hostContext, List<PlatformAdapter> adapters, EventLogger logger, AdSdkSettings settings) {
        Intrinsics.checkNotNull(appContext, StringDecoder.decode(""));
        Intrinsics.checkNotNull(hostContext, StringDecoder.decode(""));
        Intrinsics.checkNotNull(adapters, StringDecoder.decode(""));
        Intrinsics.checkNotNull(logger, StringDecoder.decode(""));
        Intrinsics.checkNotNull(settings, StringDecoder.decode(""));
        AppState.Companion.getInstance().initialize(appContext, hostContext, adapters, logger, settings);
    }

    @Override
    public void init(Context appContext, Context hostContext, List<PlatformAdapter> adapters, PreferenceStore store, EventLogger logger, AdSdkSettings settings) {
        Intrinsics.checkNotNull(appContext, StringDecoder.decode(""));
        Intrinsics.checkNotNull(hostContext, StringDecoder.decode(""));
        Intrinsics.checkNotNull(adapters, StringDecoder.decode(""));
        Intrinsics.checkNotNull(store, StringDecoder.decode(""));
        Intrinsics.checkNotNull(logger, StringDecoder.decode(""));
        Intrinsics.checkNotNull(settings, StringDecoder.decode(""));
        AppState.Companion.getInstance().initialize(appContext, hostContext, adapters, store, logger, settings);
    }

    @Override
    public void setCallbackHandler(AdCallbackHandler value) {
        Intrinsics.checkNotNull(value, StringDecoder.decode(""));
        AppState.deviceInfo = value;
    }

    @Override
    public void setActionListener(TextCallback value) {
        Intrinsics.checkNotNull(value, StringDecoder.decode(""));
        AppState.Companion.setSharedConfig(value);
    }

    @Override
    public AdContainerView getLoader() {
        Context ctx = AppState.hostContext;
        if (ctx != null) {
            return new ArmadaMdView(ctx);
        }
        return null;
    }

    @Override
    public ShimmerView bind(ImageStyle style) {
        Context ctx = AppState.hostContext;
        if (ctx != null) {
            ArmadaView shimmer = new ArmadaView(ctx);
            if (style == null) {
                shimmer.setMaterialViewStyle(new AdStyleResources(ctx));
            } else {
                shimmer.setMaterialViewStyle(style);
            }
            return shimmer;
        }
        return null;
    }

    @Override
    public BlurView getBlurView() {
        Context ctx = AppState.hostContext;
        if (ctx != null) {
            return new ObscureImgView(ctx);
        }
        return null;
    }

    @Override
    public ImageViewTarget getConfig() {
        Context ctx = AppState.hostContext;
        if (ctx != null) {
            return new ArmadaImgView(ctx);
        }
        return null;
    }

    /**
     * Creates a native ad view scaled to the default 1.91:1 aspect ratio.
     *
     * @param request the prepared ad request containing native views
     * @param content the ad content to display
     * @return the created view, or null
     */
    @Override
    public View createView(AdViewSource request, NativeAdContent content) {
        Intrinsics.checkNotNull(request, StringDecoder.decode(""));
        Intrinsics.checkNotNull(content, StringDecoder.decode(""));
        return this.createScaledView(request, content, 1.91f);
    }

    /**
     * Creates a native ad view with an aspect ratio constraint on the media view.
     * Attaches an OnLayoutChangeListener to the media view that adjusts its height
     * to maintain the given aspect ratio.
     *
     * @param request     the prepared ad request containing native views
     * @param content     the ad content to display
     * @param aspectRatio width / height ratio for the media view
     * @return the created view, or null
     */
    @Override
    public View createScaledView(AdViewSource request, NativeAdContent content,
                                  float aspectRatio) {
        Intrinsics.checkNotNull(request, StringDecoder.decode(""));
        Intrinsics.checkNotNull(content, StringDecoder.decode(""));

        View containerView = request.getView();

        // 1. Self-rendering content is attached straight into the container.
        if (content instanceof NativeAdView) {
            if (containerView instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) containerView;
                group.removeAllViews();
                ((NativeAdView) content).attachTo(group);
                return containerView;
            }
            return null;
        }

        NativeAdCard agencyAd = null;
        if (content instanceof NativeAdCard) {
            agencyAd = (NativeAdCard) content;
        } else if (content instanceof RequestWrapper) {
            agencyAd = ((RequestWrapper) content).getDelegate();
        }

        // 2. Attach aspect ratio listener to the media view.
        View mediaView = request.getBannerView();
        if (mediaView != null) {
            View.OnLayoutChangeListener listener = new AspectRatioLayoutListener(mediaView, aspectRatio, containerView);
            mediaView.addOnLayoutChangeListener(listener);
        }

        // 3. Create view binder that resolves child views from the request.
        NativeViewBinder binder = new NativeViewBinder(request);

        View badgeView = binder.getAdBadgeView(containerView);
        if (badgeView == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }

        // 4. Bind the ad card to the container, then finish with the view it returns.
        if (agencyAd != null) {
            Context context = containerView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));

            agencyAd.bindAdView(context, containerView, binder);
            View clickView = agencyAd.bindClickViews(containerView, binder);
            if (clickView != null) {
                clickView.forceLayout();
                agencyAd.attachView(clickView);
            }
            return clickView;
        }

        return null;
    }

    @Override
    public void setLoading(boolean value) {
        AdSdkSettings settings = AppState.settings;
        if (settings != null) {
            PreferenceStore store = AppState.prefStore;
            if (store != null) {
                EventLogger logger = AppState.reporter;
                if (logger != null) {
                    String tag = settings.getPath();
                    // Report the new state, then store it.
                    Map params = new HashMap();
                    params.put(StringDecoder.decode(""), value);
                    params.put(StringDecoder.decode(""), tag);
                    logger.logError(StringDecoder.decode(""), params);
                    if (value) {
                        store.resetAt(1);
                    } else {
                        store.resetAt(0);
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        Context appContext = AppState.appContext;
        AdSdkSettings settings = AppState.settings;
        PreferenceStore store = AppState.prefStore;
        if (appContext != null && settings != null && settings.isAvailable(appContext)) {
            return 1;
        } else if (store != null) {
            return store.readInt();
        } else {
            return -1;
        }
    }
}
