package app.core;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class SplashSettings extends AbstractSplashLoader {
    public static final StoreHolder holder = new StoreHolder();

    private static volatile SplashSettings instance;

    private static final SplashSettings sharedInstance;

    static {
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
    private MaterialConfig.AdSpace config;

    /**
     * 加载器回调后为 true，重新加载时清除
     */
    public final boolean isStarted() {
        return this.started;
    }

    @Override
    public void setAdSpace(MaterialConfig.AdSpace adSpace) {
        this.config = adSpace;
    }

    @Override
    public MaterialConfig.AdSpace getAdSpace() {
        if (this.config == null) {
            MaterialConfig.AdSpaceHolder h = AppHolder.services.getConfig().getMaterial();
            this.config = h != null ? h.getAdSpace() : null;
        }
        return this.config;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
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
        boolean available = this.isNetworkAvailable();
        return available ?
                this.resolveChannel() :
                AppHolder.services.getDeviceState().getFallbackKey();
    }

    public final boolean isNetworkAvailable() {
        return StringLookup.INSTANCE.contains(StringDecoder.decode(""));
    }

    private String resolveChannel() {
        String onlineChannel = AppConfig2.constants.getOnlineChannel();
        String key = HashUtils.instance.isNetworkAvailable(AppHolder.services.getContext().getApplicationContext()) ? onlineChannel : AppConfig2.constants.getOfflineChannel();
        key = (AppHolder.services.getSdkState() == null || AppHolder.services.getSdkState() == AppHolder.SdkState.NONE) ? AppConfig2.constants.getFallbackChannel() : key;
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
