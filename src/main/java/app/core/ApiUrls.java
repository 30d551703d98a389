/*
 * Builds request URLs from the configured base URL and decides, once per process, whether each of
 * four vendor push SDKs can be used. Each support check returns false when there is no custom
 * config or when a per-vendor config value reads "false". Otherwise it returns a cached Boolean if
 * one is set, or probes the vendor SDK and caches the outcome. An Error from a probe, such as
 * NoClassDefFoundError when the SDK is absent, is logged and cached as false. How an Exception is
 * handled differs per vendor.
 */
package app.core;

import com.coloros.mcssdk.PushManager;
import com.fenreto.opa.huawei.agent.common.ApiClientMgr;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

public class ApiUrls {

    private static final String TAG = StringDecoder.decode("");
    /**
     * Null means the vendor has not been probed yet. The four flags are static, so a cached result
     * holds for the whole process.
     */
    private static Boolean huaweiPushSupported = null;
    private static Boolean xiaomiPushSupported = null;
    private static Boolean oppoPushSupported = null;
    private static Boolean vivoPushSupported = null;

    /**
     * If the base URL does not already start with the expected prefix, one of two prefixes is
     * prepended. A case-insensitive match on the configured host name chooses which one.
     */
    public static String getChannel() {
        String channel = SdkHub.getConfigProvider().getBaseUrl();
        if (!channel.startsWith(StringDecoder.decode(""))) {
            String prefix;
            if (StringDecoder.decode("").equalsIgnoreCase(SdkHub.getConfigProvider().getHostName())) {
                prefix = StringDecoder.decode("");
            } else {
                prefix = StringDecoder.decode("");
            }
            channel = prefix + channel;
        }
        return channel;
    }

    /**
     * Plain concatenation: no separator is added between the base and the path.
     */
    public static String resolve(String path) {
        return getChannel() + path;
    }

    public static String getStatusMessage() {
        try {
            return StringDecoder.decode("");
        } catch (Exception e) {
            // On failure, the exception text is appended to a fixed decoded message.
            return StringDecoder.decode("") + e.toString();
        }
    }

    public static boolean isHuaweiSupported() {
        // implemented is always true, so !implemented is false. The config value is therefore
        // compared with "false", and "true" is the default. For example, a stored "FALSE" disables
        // the vendor, while a missing value yields "true" and lets the probe run.
        boolean implemented = true;
        if (!SdkHub.hasCustomConfig()) {
            return false;
        }
        if (String.valueOf(!implemented).equalsIgnoreCase(SdkHub.getConfigProvider().getValue(StringDecoder.decode(""), String.valueOf(implemented)))) {
            return false;
        }
        if (huaweiPushSupported != null) {
            return huaweiPushSupported.booleanValue();
        }
        try {
            EventDispatcher2.notifyPageStart(TAG, String.valueOf(20603301));
            // Reading ApiClientMgr.INST forces its class to load, and that load is what makes an
            // absent SDK throw here.
            EventDispatcher2.notifyPageStart(TAG, String.valueOf(ApiClientMgr.INST));
            huaweiPushSupported = true;
            return true;
        } catch (Exception e) {
            // An Exception returns false without caching, so the probe runs again on the next
            // call.
            return !implemented;
        } catch (Error error) {
            EventDispatcher2.notifyEventEnd(TAG, error.toString());
            huaweiPushSupported = !implemented;
            return !implemented;
        }
    }

    public static boolean isXiaomiSupported() {
        boolean implemented = true;
        if (!SdkHub.hasCustomConfig()) {
            return false;
        }
        if (String.valueOf(!implemented).equalsIgnoreCase(SdkHub.getConfigProvider().getValue(StringDecoder.decode(""), String.valueOf(implemented)))) {
            return !implemented;
        }
        if (xiaomiPushSupported != null) {
            return xiaomiPushSupported.booleanValue();
        }
        try {
            // Called with null arguments as a probe. An Exception still counts as support and
            // caches true, and only an Error caches false. A call that returns normally also
            // yields true but leaves the flag unset.
            MiPushClient.registerPush(null, null, null);
        } catch (Exception e) {
            xiaomiPushSupported = implemented;
        } catch (Error error) {
            EventDispatcher2.notifyEventEnd(TAG, error.toString());
            xiaomiPushSupported = !implemented;
            return !implemented;
        }
        return implemented;
    }

    public static boolean isOppoSupported() {
        boolean implemented = true;
        if (!SdkHub.hasCustomConfig()) {
            return false;
        }
        if (String.valueOf(!implemented).equalsIgnoreCase(SdkHub.getConfigProvider().getValue(StringDecoder.decode(""), String.valueOf(implemented)))) {
            return false;
        }
        if (oppoPushSupported != null) {
            return oppoPushSupported.booleanValue();
        }
        try {
            // The isSupportPush result is only logged. Support is cached as true whenever the call
            // completes without throwing.
            EventDispatcher2.notifyPageEnd(TAG, StringDecoder.decode("") + PushManager.isSupportPush(AppContextHolder.getContext()));
            oppoPushSupported = true;
            return true;
        } catch (Exception e) {
            return !implemented;
        } catch (Error error) {
            EventDispatcher2.notifyEventEnd(TAG, error.toString());
            oppoPushSupported = !implemented;
            return !implemented;
        }
    }

    public static boolean isVivoSupported() {
        boolean implemented = true;
        if (!SdkHub.hasCustomConfig()) {
            return false;
        }
        if (String.valueOf(!implemented).equalsIgnoreCase(SdkHub.getConfigProvider().getValue(StringDecoder.decode(""), String.valueOf(implemented)))) {
            return !implemented;
        }
        if (vivoPushSupported != null) {
            return vivoPushSupported.booleanValue();
        }
        try {
            // As with the other vendors, the isSupport value is only written to the log, and
            // finishing without throwing is enough to cache true.
            EventDispatcher2.notifyPageEnd(TAG, StringDecoder.decode("") + PushClient.getInstance(AppContextHolder.getContext()).isSupport());
            vivoPushSupported = implemented;
            return true;
        } catch (Exception e) {
            return !implemented;
        } catch (Error error) {
            EventDispatcher2.notifyEventEnd(TAG, error.toString());
            vivoPushSupported = !implemented;
            return !implemented;
        }
    }
}
