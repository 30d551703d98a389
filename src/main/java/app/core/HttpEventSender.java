/*
 * Sends a named event to the server as a JSON POST. track hands the call to sendEvent, which
 * gathers country, locale and SIM operator data from TelephonyInfo, lays the caller's params over
 * them, builds the path from the host and the action, and posts through HttpClient with the
 * caller's callback. One instance is made lazily by Factory.getInstance and registered with
 * AppHolder.services when it is created.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HttpEventSender implements ServerEventApi {

    public static final Factory holder = new Factory(null);

    private static volatile HttpEventSender instance;

    private HttpEventSender() {
    }

    public HttpEventSender(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final HttpEventSender getInstance() {
        return instance;
    }

    public static final void setInstance(HttpEventSender analytics4) {
        instance = analytics4;
    }

    @Override
    public void track(String eventName, Map<String, ? extends Object> params, HttpResultCallback<?> callback) {
        // track always passes forTracking as true and no endpoint, so the base url always comes
        // from AppHolder.services.
        sendEvent(eventName, params, callback, true, null);
    }

    private final void sendEvent(String action, Map<String, ? extends Object> params, HttpResultCallback<?> callback, boolean forTracking, String endpoint) {
        HashMap data;
        String eventName;
        String urlBasePath;
        String countryCode;
        String operatorCode;

        String baseHost = UpdateUrlConfig.INSTANCE.getHost2();

        AppHolder.services.log(StringDecoder.decode(""));
        data = new HashMap();

        // If any telephony lookup throws, the catch skips the lookups after it, and the event is
        // still sent with whatever was put before the failure.
        try {
            countryCode = TelephonyInfo.instance.getCountryCode(AppHolder.services.getContext());
            data.put(StringDecoder.decode(""), countryCode);
            data.put(StringDecoder.decode(""), TelephonyInfo.instance.getLocaleTag(AppHolder.services.getContext()));

            operatorCode = TelephonyInfo.instance.getSimOperator(AppHolder.services.getContext());
            // Operator codes that are empty or shorter than five characters add nothing; "310260"
            // gives "310".
            if (!TextUtils.isEmpty(operatorCode) && operatorCode.length() >= 5) {
                // only the first three characters are sent
                countryCode = operatorCode.substring(0, 3);
                data.put(StringDecoder.decode(""), countryCode);
            }
        } catch (Exception error) {
            error.printStackTrace();
        }

        // The params are merged after the telephony values, so a caller key equal to one of them
        // replaces it.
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

        // A null or empty endpoint falls back to the service's base url.
        if (TextUtils.isEmpty(endpoint)) {
            endpoint = AppHolder.services.getBaseUrl();
        }

        AppHolder.services.log(StringDecoder.decode("") + data);
        // Under Kotlin's default-argument convention, mask 16 sets bit 4, which marks the fifth
        // argument (the false). HttpClient's own default for that argument is used in its place.
        HttpClient.postJson$default(HttpClient.INSTANCE, urlBasePath, data, endpoint, callback, false, 16, null);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final HttpEventSender getInstance() {
            HttpEventSender result;
            // Fast path without the lock. The check is repeated inside the lock so that two racing
            // threads create and register only one instance.
            if (HttpEventSender.getInstance() != null) {
                result = HttpEventSender.getInstance();
            } else {
                synchronized (this) {
                    result = HttpEventSender.getInstance();
                    if (result == null) {
                        result = new HttpEventSender(null);
                        HttpEventSender.setInstance(result);
                        AppHolder.services.register(result);
                    }
                }
            }
            return result;
        }
    }
}
