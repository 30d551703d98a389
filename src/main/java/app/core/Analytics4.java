package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Analytics4 implements EventTracker4 {

    public static final Factory holder = new Factory(null);

    private static volatile Analytics4 instance;

    private Analytics4() {
    }

    public Analytics4(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final Analytics4 getInstance() {
        return instance;
    }

    public static final void setInstance(Analytics4 analytics4) {
        instance = analytics4;
    }

    @Override
    public void track(String eventName, Map<String, ? extends Object> params, ResultCallback3<?> callback) {
        sendEvent(eventName, params, callback, true, null);
    }

    private final void sendEvent(String action, Map<String, ? extends Object> params, ResultCallback3<?> callback, boolean forTracking, String endpoint) {
        HashMap data;
        String eventName;
        String urlBasePath;
        String countryCode;
        String operatorCode;

        String baseHost = UpdateUrlConfig.INSTANCE.getHost2();

        AppHolder.services.log(StringDecoder.decode(""));
        data = new HashMap();

        try {
            countryCode = TelephonyInfo.instance.getCountryCode(AppHolder.services.getContext());
            data.put(StringDecoder.decode(""), countryCode);
            data.put(StringDecoder.decode(""), TelephonyInfo.instance.getLocaleTag(AppHolder.services.getContext()));

            operatorCode = TelephonyInfo.instance.getSimOperator(AppHolder.services.getContext());
            if (!TextUtils.isEmpty(operatorCode) && operatorCode.length() >= 5) {
                // only the first three characters are sent
                countryCode = operatorCode.substring(0, 3);
                data.put(StringDecoder.decode(""), countryCode);
            }
        } catch (Exception error) {
            error.printStackTrace();
        }

        if (params != null) {
            data.putAll(params);
        }

        if (forTracking) {
            eventName = StringDecoder.decode("");
            urlBasePath = eventName + baseHost + StringDecoder.decode("") + action;
        } else {
            eventName = StringDecoder.decode("");
            urlBasePath = eventName + baseHost + StringDecoder.decode("") + action;
        }

        if (TextUtils.isEmpty(endpoint)) {
            endpoint = AppHolder.services.getBaseUrl();
        }

        AppHolder.services.log(StringDecoder.decode("") + data);
        HttpClient.postJson$default(HttpClient.INSTANCE, urlBasePath, data, endpoint, callback, false, 16, null);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Analytics4 getInstance() {
            Analytics4 result;
            if (Analytics4.getInstance() != null) {
                result = Analytics4.getInstance();
            } else {
                synchronized (this) {
                    result = Analytics4.getInstance();
                    if (result == null) {
                        result = new Analytics4(null);
                        Analytics4.setInstance(result);
                        AppHolder.services.register(result);
                    }
                }
            }
            return result;
        }
    }
}
