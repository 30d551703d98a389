/*
 * Contract for a host that toggles its visibility and loading state, exposes its holder, config,
 * loader and blur view, builds views from ad content (optionally scaled by a ratio), binds an
 * image style to a ShimmerView and takes callback and click listeners.
 */
package app.core;

import android.content.Context;
import android.view.View;

import java.util.List;

public interface PageHost {

    void setVisible(boolean visible);

    int getCount();

    AdManagerApi getHolder();

    ImageViewTarget getConfig();

    AdContainerView getLoader();

    void setLoading(final boolean loading);

    BlurView getBlurView();

    View createView(final AdViewSource store, final NativeAdContent holder);

    View createScaledView(final AdViewSource store, final NativeAdContent holder, final float ratio);

    ShimmerView bind(final ImageStyle image);

    /**
     * init takes a PreferenceStore in addition to the arguments that initBasic takes.
     */
    void init(
            final Context context,
            final Context applicationContext,
            final List<PlatformAdapter> adapters,
            final PreferenceStore storage,
            final EventLogger eventListener,
            final AdSdkSettings support);

    void initBasic(
            final Context context,
            final Context applicationContext,
            final List<PlatformAdapter> adapters,
            final EventLogger storage,
            final AdSdkSettings support);

    void setCallbackHandler(final AdCallbackHandler callbackHandler);

    void setActionListener(final TextCallback clickListener);

}
