/*
 * Holds the shared advertising id state and the steps that act on it. fetchAdInfo starts one
 * AdIdFetcher thread at a time, guarded by fetchInProgress. That thread calls validateId,
 * uploadAdId and reportAdEvent in that order. Those methods compare the id with the copy kept in
 * settings under adIdKey, send it to the server with an HTTP PUT, and log the outcome through the
 * event tracker. refreshIfStale repeats the fetch once an hour has passed since the last upload
 * attempt, but only while enabled is set.
 */
package app.core;

import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdIdManager {
    static AdvertisingIdClient.Info adInfo;
    static long lastRequestTime;
    static volatile boolean fetchInProgress;
    static boolean enabled;

    /**
     * Format string that uploadAdId fills in with the host from UpdateUrlConfig.
     */
    private static String uploadUrlFormat = StringDecoder.decode("");
    /**
     * Settings key for the last id the server accepted. validateId reads it, and both uploadAdId
     * (on result 0) and storeAdId write it.
     */
    private static String adIdKey = StringDecoder.decode("");
    public static final AdIdManager INSTANCE;

    static {
        INSTANCE = new AdIdManager();
        uploadUrlFormat = StringDecoder.decode("");
        adIdKey = StringDecoder.decode("");
    }

    private AdIdManager() {
    }


    public final String getAdId() {
        if (adInfo != null) {
            AdvertisingIdClient.Info advertisingIdInfo = adInfo;
            if (advertisingIdInfo != null) {
                // When ad tracking is limited this returns "" even if an id is cached.
                String id = advertisingIdInfo.isLimitAdTrackingEnabled() ? "" : advertisingIdInfo.getId();
                if (id != null) {
                    return id;
                }
            }
        }
        return "";
    }

    public final void refreshIfStale() {
        long currentTimeMillis = System.currentTimeMillis();
        // lastRequestTime is set only after an upload attempt, so zero means none has happened
        // yet. For example, last = 1,000,000 and now = 4,700,000 gives a gap of 3,700,000 ms,
        // which is more than one hour (3,600,000), so a fetch starts.
        if (enabled && lastRequestTime != 0 && currentTimeMillis - lastRequestTime > 3600000) {
            AppHolder.services.log(StringDecoder.decode(""), StringDecoder.decode(""));
            fetchAdInfo();
        }
    }

    /**
     * synchronized makes the check and the set of fetchInProgress one step for concurrent callers,
     * and volatile lets the worker thread's reset be seen here.
     */
    public final synchronized void fetchAdInfo() {
        if (fetchInProgress) {
            AppHolder.services.log(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            fetchInProgress = true;
            new Thread(AdIdFetcher.INSTANCE).start();
        }
    }

    // -1: empty id, 2: nothing stored yet, -2: same as stored id, 1: differs from stored id
    int validateId(String idDto) {
        if (TextUtils.isEmpty(idDto)) {
            AppHolder.services.log(StringDecoder.decode(""), StringDecoder.decode(""));
            return -1;
        }
        // The default is null, so a missing key counts as empty and the result is 2.
        String canonicalizedId = SettingsStore2.FACTORY.getSettings().getString(adIdKey, null);
        if (TextUtils.isEmpty(canonicalizedId)) {
            return 2;
        }
        if (idDto.equals(canonicalizedId)) {
            AppHolder.services.log(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            return -2;
        } else {
            return 1;
        }
    }

    // Returns the server's result code, or -1 (no body), -3 (I/O error), -4 (bad JSON), -5 (no client)
    int uploadAdId(String idDto) {

        Locale locale = Locale.US;
        final String format = uploadUrlFormat;
        String host = UpdateUrlConfig.INSTANCE.getHost2();
        final String url = String.format(locale, format, host);
        Map config = new HashMap<>();
        config.put(StringDecoder.decode(""), idDto);
        // The body is the JSON of a one-entry map that holds the id.
        final RequestBody requestBody = RequestBody.create(MediaType.parse(StringDecoder.decode("")), JsonUtils.INSTANCE.getGson().toJson(config));
        Request request = new Request.Builder().url(url)
                .addHeader(StringDecoder.decode(""), StringDecoder.decode("") +
                        AppHolder.services.getAppId()).put(requestBody).build();
        // Mask 1 makes getClient use its parameter's default value
        OkHttpClient okHttpClient = HttpClient.getClient$default(HttpClient.INSTANCE, false, 1, null);
        if (okHttpClient == null) {
            AppHolder.services.logWarning(StringDecoder.decode(""), StringDecoder.decode(""));
            return -5;
        } else {
            Call newCall = okHttpClient.newCall(request);
            try {
                // execute is a synchronous call and blocks the thread that runs onActivated.
                ResponseBody body = newCall.execute().body();
                if (body != null) {
                    String responseBody = body.string();
                    JSONObject response = new JSONObject(responseBody);
                    // The code field defaults to -2 when it is missing. Only 0 stores the id, so
                    // the next validateId with the same id returns -2 and skips the upload.
                    int response1 = response.optInt(StringDecoder.decode(""), -2);
                    if (response1 == 0) {
                        AppHolder.services.log( StringDecoder.decode(""), StringDecoder.decode(""));
                        SettingsStore2.FACTORY.getSettings().putString(adIdKey, idDto);
                    }
                    return response1;
                } else {
                    return -1;
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
                return -3;
            } catch (JSONException je) {
                je.printStackTrace();
                return -4;
            }
        }
    }

    /**
     * Overwrites the stored id directly, so the next validateId compares against this value.
     */
    public final void storeAdId(String id) {
        SettingsStore2.FACTORY.getSettings().putString(adIdKey, id);
    }

    /**
     * enabled is read before AdIdFetcher updates it, so the event carries the value from the
     * previous run.
     */
    void reportAdEvent(int status, String adId, int validationResult) {
        Map<String,Object> params = new HashMap();
        params.put(StringDecoder.decode(""), adId);
        params.put(StringDecoder.decode(""), status);
        params.put(StringDecoder.decode(""), enabled);
        params.put(StringDecoder.decode(""), validationResult);
        sendEvent(EventNames.INSTANCE.getAdIdUploadEvent(), params);
    }

    void reportStatus(String idDto, int result) {
        Map params = new HashMap();
        params.put(StringDecoder.decode(""), idDto);
        params.put(StringDecoder.decode(""), result);
        sendEvent(EventNames.INSTANCE.getAdIdStatusEvent(), params);
    }

    /**
     * Shared by both report methods: the tracker is flushed and then given the new event.
     */
    private void sendEvent(String event, Map<String,Object> params) {
        AppHolder.services.getEventTracker().flush();
        AppHolder.services.getEventTracker().logEvent(event, params);
    }

}
