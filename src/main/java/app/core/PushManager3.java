/*
 * Process-wide singleton that is the public entry point of the push SDK. init must succeed once
 * before anything else. It derives an app ID by hashing the private key, sets up preferences and
 * stats, loads the config store, seeds the rule manager with the store's flagged names, and starts
 * the intent sender. Each public instance method checks the started flag first; before init it
 * only logs a warning and returns a fallback. A tag update that matches any rule refreshes the
 * active names and passes them to Reporter.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fenreto.p.TrustMeta;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 推送管理器
 */
public class PushManager3 {

    /** 单例实例 */
    private static volatile PushManager3 instance;
    private static final String TAG = StringDecoder.decode("");
    static boolean debugEnabled = false;
    /** 是否已初始化 */
    private boolean started = false;
    private ABTestStore configStore;
    private RuleManager tagRegistry;
    private ABTestIntentSender dispatcher;

    /**
     * In debug mode logging is set to VERBOSE; otherwise only ERROR and above are logged. The
     * method is static, so it can be called before getInstance.
     */
    public static void setDebug(boolean debug) {
        debugEnabled = debug;
        PushLog.setLevel(debug ? Log.VERBOSE : Log.ERROR);
    }

    /**
     * 私有构造函数
     */
    private PushManager3() {
        this.configStore = new ABTestStore();
        this.tagRegistry = new RuleManager();
        this.dispatcher = new ABTestIntentSender(this);
    }

    /**
     * 获取SDK单例实例
     *
     * @return PushManager3实例
     */
    public static PushManager3 getInstance() {
        // Double-checked locking. The volatile field makes a published instance visible to other
        // threads, and the second check inside the lock stops two threads that both saw null from
        // each creating an instance.
        if (instance == null) {
            synchronized (PushManager3.class) {
                if (instance == null) {
                    instance = new PushManager3();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化SDK
     *
     * @param context 上下文
     */
    public void init(Context context, String clientId, String priv, TrustMeta meta) {
        // A second call is ignored, so a later clientId, key or meta has no effect.
        if (isInitialized()) {
            PushLog.warn(TAG, StringDecoder.decode(""));
            return;
        }

        // A null or empty private key aborts init and leaves the SDK uninitialized, so init can be
        // called again.
        if (TextUtils.isEmpty(priv)) {
            PushLog.warn(TAG, StringDecoder.decode(""));
            return;
        }

        String appId = HashUtils.instance.digestHex(priv);

        PushLog.info(TAG, StringDecoder.decode(""), priv, appId);

        PushPrefs.getInstance().init(context);
        StatsReporter.init();

        configStore.init(context);
        // This must follow configStore.init, because the rule manager is seeded with the store's
        // flagged names.
        tagRegistry.load(context, clientId, appId, configStore.getFlaggedNames());
        dispatcher.start(context, clientId, appId, priv, meta);

        // started is set only after every component has been set up. If any of those calls throws,
        // the SDK stays uninitialized.
        this.started = true;
        StatsReporter.reportPair(priv, appId);
    }

    /**
     * 检查SDK是否已初始化
     */
    private boolean isInitialized() {
        return started;
    }

    /**
     * 发送事件
     *
     * @param event 事件名称
     */
    public void sendEvent(String event, String value) {
        if (!isInitialized()) {
            PushLog.warn(TAG, StringDecoder.decode(""));
            return;
        }

        // A null or empty value is rejected, while the event name is passed on without any check.
        if (TextUtils.isEmpty(value)) {
            PushLog.warn(TAG, StringDecoder.decode(""));
            return;
        }

        PushLog.info(TAG, StringDecoder.decode(""), event, value);

        dispatcher.sendEvent(event, value);
    }

    /**
     * 更新标签列表
     *
     * @param tags 设备标签列表
     */
    public void updateTags(ArrayList<String> tags) {
        if (!isInitialized()) {
            PushLog.warn(TAG, StringDecoder.decode(""));
            return;
        }

        if (tags == null) {
            PushLog.warn(TAG, StringDecoder.decode(""));
            return;
        }

        PushLog.info(TAG, StringDecoder.decode(""), tags.toString());

        // The active names are refreshed only when the rule manager reports matches; the full tag
        // list is forwarded to the dispatcher either way.
        HashSet<String> updates = tagRegistry.collectMatching(tags);
        if (!updates.isEmpty()) {
            PushLog.info(TAG, StringDecoder.decode(""), updates.toString());
            flushTags();
        }

        dispatcher.updateTags(tags);
    }

    /**
     * 检查是否拥有指定标签
     *
     * @param action 目标标签
     */
    public boolean hasTag(String action) {
        if (!isInitialized()) {
            PushLog.warn(TAG, StringDecoder.decode(""));
            return false;
        }
        return configStore.isActive(action);
    }

    /**
     * 获取映射值
     *
     * @param key 映射键
     * @return 映射值
     */
    public String getValue(String key, String defVal) {
        if (!isInitialized()) {
            PushLog.warn(TAG, StringDecoder.decode(""));
            return defVal;
        }
        return configStore.getValue(key, defVal);
    }

    /**
     * 获取当前别名
     */
    public String getAccountId() {
        if (!isInitialized()) {
            PushLog.warn(TAG, StringDecoder.decode(""));
            // Before init this returns an empty string, not null.
            return "";
        }
        return configStore.getActiveKey();
    }

    /**
     * 标签变更处理
     */
    void flushTags() {
        PushLog.info(TAG, StringDecoder.decode(""));

        configStore.refresh();
        ArrayList<String> tagList = configStore.getActiveNames();

        // A failure in Reporter is logged and swallowed, so the tag list is still logged and the
        // caller carries on.
        try {
            Reporter.setExtraInfo(tagList);
        } catch (Exception e) {
            PushLog.logException(e);
        }

        PushLog.info(TAG, StringDecoder.decode(""), tagList.toString());
    }
}
