/*
 * Supplies a tracker host with configuration values and forwards its event calls to the app's
 * event tracker. Most values are read on each call from AppHolder.services, UpdateUrlConfig,
 * RegionResolver or the trust section of AppConfig. Event maps are copied into HashMaps by
 * MapConverter before they are logged. The custom metrics method builds a fresh map: it puts the
 * asset text under the enter ad space id, then merges in the consent-state names. The custom
 * dimensions method returns the consent-state labels, or an empty map when there are none.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfoProvider implements TrackerHostConfig {
    /**
     * The provider uses the context only for the null check and returns the text of an asset read
     * through HashUtils.
     */
    private final TitleProvider titleProvider = new TitleProvider() {
        @Override
        public String getTitle(Context context) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            return HashUtils.instance.readAssetText(StringDecoder.decode(""));
        }
    };

    /**
     * Every call returns the same anonymous provider that was created with this object.
     */
    @Override public TitleProvider getDeviceInfo() {
        return this.titleProvider;
    }

    @Override public boolean isDebug() {
        return AppHolder.services.isDebug();
    }

    @Override
    public String getAgentName() {
        String agentName;
        // The region is resolved with the flag true on each call. EU and AP each get their own
        // decoded name, and every other region falls to the default branch.
        switch (RegionResolver.resolveRegion(true)) {
            case EU:
                agentName = StringDecoder.decode("");
                break;
            case AP:
                agentName = StringDecoder.decode("");
                break;
            default:
                agentName = StringDecoder.decode("");
        }

        return agentName;
    }

    @Override
    public String getUserId() {
        String host = UpdateUrlConfig.INSTANCE.getHost2();
        // A missing host becomes an empty string, so callers never receive null here.
        return host != null ? host : "";
    }

    @Override
    public String getSdkVersion() {
        return UpdateUrlConfig.INSTANCE.getHostName();
    }

    @Override
    public String getLocale() {
        return RegionResolver.getDomain();
    }

    @Override
    public String getDeviceId() {
        return AppHolder.services.getDeviceId();
    }

    @Override
    public String getBundleId() {
        String packageName = AppHolder.services.getContext().getPackageName();
        // The platform call is declared to return a non-null name, and this check throws if it
        // returns null anyway.
        Intrinsics.checkNotNullExpressionValue(packageName, StringDecoder.decode(""));
        return packageName;
    }

    @Override
    public int getSessionId() {
        HashUtils hashUtils = HashUtils.instance;
        // The version code is read from the application context rather than from the context held
        // by services, and that number is returned as the session id.
        Context appContext = AppHolder.services.getContext().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, StringDecoder.decode(""));
        return hashUtils.getVersionCode(appContext);
    }

    @Override
    public String getPlatform() {
        return AppHolder.services.getChannel();
    }

    @Override public boolean isEnabled() {
        return true;
    }

    @Override
    public String getAppId() {
        return AppHolder.services.getAppId();
    }

    @Override
    public void init(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        // The context is only null-checked, and the actual work is starting the event tracker.
        AdTracker tracker = AppHolder.services.getEventTracker();
        tracker.initialize();
    }

    @Override
    public void setCounter(String user, int count) {
        Intrinsics.checkNotNullParameter(user, StringDecoder.decode(""));
        AppHolder.services.getEventTracker().setProperty(user, count);
    }

    @Override
    public void trackEvent(String eventName, Map<String, ? extends Object> extras) {
        Intrinsics.checkNotNullParameter(eventName, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(extras, StringDecoder.decode(""));

        HashMap<String, Object> map = MapConverter.convert(extras);
        AppHolder.services.getEventTracker().logEvent(eventName, map);
    }

    @Override
    public void trackFiltered(String eventName, Map<String, ? extends Object> extras) {
        Intrinsics.checkNotNullParameter(eventName, StringDecoder.decode(""));
        // Unlike trackEvent, a null extras map is accepted and the event is silently dropped
        // instead of throwing.
        if (extras != null) {
            HashMap<String, Object> map = MapConverter.convert(extras);
            AppHolder.services.getEventTracker().logEvent(eventName, map);
        }
    }

    /**
     * 获取自定义的收集数据
     */
    @Override
    public HashMap<Integer, String> getCustomMetrics() {
        HashMap<Integer, String> map = new HashMap<>();

        // The asset entry is added only when the asset text is non-null and both the material
        // holder and its enter ad space exist. If either of those is missing, a warning is logged
        // and the entry is skipped.
        String crash = HashUtils.instance.readAssetText(StringDecoder.decode(""));
        if (crash != null) {
            AppConfig.AdSpaceHolder holder = AppHolder.services.getConfig().getMaterial();
            if (holder != null) {
                AppConfig.AdSpace config = holder.getEnter();
                if (config != null) {
                    map.put(config.getDavinciId(), crash);
                } else {
                    AppHolder.services.logWarning(StringDecoder.decode(""));
                }
            } else {
                AppHolder.services.logWarning(StringDecoder.decode(""));
            }
        }

        // Names are merged after the asset entry, so a name replaces it on a key clash. For
        // example, if the enter ad space id is 5 and names also hold key 5, the name's value ends
        // up in the result.
        HashMap<Integer, String> names = AppHolder.services.getConsentState().getNames();
        if (names != null) {
            map.putAll(names);
            AppHolder.services.logDebug(StringDecoder.decode("") + names);
        } else {
            AppHolder.services.logInfo(StringDecoder.decode(""));
        }

        AppHolder.services.logDebug(StringDecoder.decode("") + map);
        return map;
    }

    /**
     * 获取自定义维度
     *
     * @return 返回自定义维度
     */
    @Override
    public HashMap<Integer, String> getCustomDimensions() {
        HashMap<Integer, String> dimensions;
        // The labels are read twice. A null first read yields a new empty map, and the throw only
        // covers a second read that turns null.
        if (AppHolder.services.getConsentState().getLabels() == null) {
            dimensions = new HashMap<>();
        } else {
            HashMap<Integer, String> cached = AppHolder.services.getConsentState().getLabels();
            if (cached == null) {
                Intrinsics.throwNpe();
            }
            dimensions = cached;
        }

        return dimensions;
    }

    @Override
    public String getClientKey() {
        AppConfig.TrustConfig path = AppHolder.services.getConfig().getTrust();
        String key;
        // An empty string is returned when either the trust config or its file path is absent.
        if (path != null && (key = path.getFilePath()) != null) {
            return key;
        } else {
            return "";
        }
    }

    @Override
    public String getAppVersion() {
        AppConfig.TrustConfig version = AppHolder.services.getConfig().getTrust();
        // Unlike the neighbouring getters, this one returns null when no trust config exists, and
        // it passes through whatever the password getter returns.
        return (version != null) ? version.getPassword() : null;
    }

    @Override
    public String getOsName() {
        AppConfig.TrustConfig stage = AppHolder.services.getConfig().getTrust();
        String name;
        if (stage != null && (name = stage.getPathType()) != null) {
            return name;
        } else {
            return "";
        }
    }

    @Override
    public boolean isTrackingAllowed() {
        boolean allowed;
        // Without a trust config, tracking is allowed. With one, a non-debug build gives false,
        // and a debug build returns the config's isDisableForDebug value.
        if (AppHolder.services.getConfig().getTrust() == null) {
            allowed = true;
        } else if (!AppHolder.services.isDebug()) {
            allowed = false;
        } else {
            AppConfig.TrustConfig config = AppHolder.services.getConfig().getTrust();
            if (config == null) {
                Intrinsics.throwNpe();
            }

            allowed = config.isDisableForDebug();
        }

        return allowed;
    }
}
