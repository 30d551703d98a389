/*
 * Provides the single splash loader settings object, which is created in a static initializer and
 * reached through StoreHolder or getSharedInstance. It looks up the enter ad space from config
 * lazily and caches it. It builds request params from a fixed key entry plus the raw params, and
 * picks the current key from an asset check, the network state and the SDK state. The started flag
 * is cleared after each load and set when a loader attaches.
 */
package app.core;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class SplashSettings extends AbstractSplashLoader {
    public static final StoreHolder holder = new StoreHolder();

    private static volatile SplashSettings instance;

    private static final SplashSettings sharedInstance;

    static {
        // The static block runs once at class load. The instance it creates under the holder lock
        // is stored in the final sharedInstance, which both access paths return.
        SplashSettings inst = instance;
        if (inst == null) {
            synchronized(holder) {
                inst = instance;
                if (inst == null) {
                    inst = new SplashSettings();
                    instance = inst;
                }
            }
        }
        sharedInstance = inst;
    }

    private SplashSettings() {}

    public static final SplashSettings getSharedInstance() {
        return sharedInstance;
    }

    /**
     * 加载器回调后为 true，重新加载时清除
     */
    private boolean started;

    /**
     * 广告位置对象
     */
    private AppConfig.AdSpace config;

    /**
     * 加载器回调后为 true，重新加载时清除
     */
    public final boolean isStarted() {
        return this.started;
    }

    @Override
    public void setAdSpace(AppConfig.AdSpace adSpace) {
        this.config = adSpace;
    }

    @Override
    public AppConfig.AdSpace getAdSpace() {
        // A found ad space is cached. If the config has no holder or no enter entry, the field
        // stays null and the lookup is retried on the next call.
        if (this.config == null) {
            AppConfig.AdSpaceHolder h = AppHolder.services.getConfig().getMaterial();
            this.config = h != null ? h.getEnter() : null;
        }
        return this.config;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
        // The fixed key entry goes in first, and the raw params are merged after it, so a raw
        // param with the same key overrides it.
        params.put(AbstractSplashLoader.helper.getKeyName(), StringDecoder.decode(""));
        if (super.getRawParams() != null) {
            HashMap<String, Object> rawParams = super.getRawParams();
            if (rawParams == null) {
                Intrinsics.throwNpe();
            }
            params.putAll(rawParams);
        }
        return params;
    }

    @Override
    public void setParams(HashMap<String, Object> params) {
        Intrinsics.checkNotNullParameter(params, StringDecoder.decode(""));
        super.setParams(params);
    }

    @Override
    public String getCurrentKey() {
        // Despite its name, isNetworkAvailable only checks that an asset exists. When it passes,
        // the key comes from resolveChannel, and otherwise from the view controller's name.
        boolean available = this.isNetworkAvailable();
        return available ?
                this.resolveChannel() :
                AppHolder.services.getViewController().getName();
    }

    public final boolean isNetworkAvailable() {
        return HashUtils.instance.assetExists(StringDecoder.decode(""));
    }

    private String resolveChannel() {
        String onlineChannel = ViewController.constants.getKeyAlpha();
        // The alpha key is used when the network is available and the beta key when it is not.
        String key = HashUtils.instance.isNetworkAvailable(AppHolder.services.getContext().getApplicationContext()) ? onlineChannel : ViewController.constants.getKeyBeta();
        // A null or NONE SDK state overrides the network choice with the gamma key. For example,
        // with the network up but the state NONE, the result is gamma, not alpha.
        key = (AppHolder.services.getSdkState() == null || AppHolder.services.getSdkState() == AppHolder.SdkState.NONE) ? ViewController.constants.getKeyGamma() : key;
        return key;
    }

    @Override
    public void load() {
        super.load();

        // 目前已重置
        this.started = false;
    }

    @Override
    protected void onLoaderAttached(AdLoader loader) {
        super.onLoaderAttached(loader);

        this.started = true;
    }

    public static final class StoreHolder {
        private StoreHolder() { }

        public final SplashSettings getSharedInstance() {
            return SplashSettings.getSharedInstance();
        }
    }
}
