/*
 * Supplies the app values an ad request needs by overriding the AppContext getters. Each getter
 * reads a process-wide holder (AppHolder.services, TrustMetaProvider.instance,
 * UpdateUrlConfig.INSTANCE or RegionResolver) at call time and stores nothing, so a request sees
 * whatever those holders hold at that moment.
 */
package app.core;

import android.content.Context;

import com.fenreto.p.TrustMeta;

/**
 * AppContext implementation that supplies app information for ad requests.
 */
public final class AppAdContext extends AppContext {
    AppAdContext() {
    }

    @Override
    public TrustMeta getTrustMeta() {
        TrustMetaProvider trustStore = TrustMetaProvider.instance;
        return trustStore.buildTrustMeta();
    }

    @Override
    public boolean isDebug() {
        AppHolder services = AppHolder.services;
        return services.isDebug();
    }

    @Override
    public String getVersion() {
        UpdateUrlConfig urlConfig = UpdateUrlConfig.INSTANCE;
        return urlConfig.getHost2();
    }

    @Override
    public String getKey() {
        AppHolder services = AppHolder.services;
        return services.getAppId();
    }

    @Override
    public String getRegion() {
        AppHolder services = AppHolder.services;
        // The region comes from RegionResolver's static base URL rather than from the AppHolder
        // services object.
        return RegionResolver.getBaseUrl();
    }

    @Override
    public Context getContext() {
        AppHolder services = AppHolder.services;
        return services.getContext();
    }

    @Override
    public String getChannel() {
        AppHolder services = AppHolder.services;
        return services.getChannel();
    }
}
