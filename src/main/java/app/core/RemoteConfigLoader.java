/*
 * Fetches a remote configuration for the callback's slot and applies it. startFetch runs
 * ConfigFetchTask, which builds the request map on a background thread and passes it to
 * requestConfig on the main thread. requestConfig sends the map asynchronously and branches on the
 * HTTP status and a code inside the body. On success it calls requestLoad, stores newer values in
 * the shared PreferenceStore, reports metrics and then parses the status list. That list may be
 * encrypted, and its enable and disable ids are posted to the main looper. buildParams fills
 * regionCode and deviceId, and the sampled report reads them later, so they stay null until a
 * fetch on this instance has built its parameters.
 */
package app.core;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the remote configuration for the callback's slot, stores the received versions
 * and reports request metrics. It also parses the (optionally encrypted) status list.
 */
public final class RemoteConfigLoader {

    private ConfigFetcher settings;
    /**
     * Written by ConfigFetchTask.buildParams when the SIM operator string is long enough, and read
     * by the sampled report in requestConfig.
     */
    private String regionCode;
    private AdSlotLoader callback;
    private String deviceId;

    public RemoteConfigLoader(AdSlotLoader callback, ConfigFetcher settings) {
        this.callback = callback;
        this.settings = settings;
    }

    /**
     * These static accessors give the anonymous callback in requestConfig access to the private
     * fields and methods through an explicit instance.
     */
    public static final String getRegionCode(RemoteConfigLoader remoteConfigLoader) {
        return remoteConfigLoader.regionCode;
    }

    public static final void setRegionCode(RemoteConfigLoader remoteConfigLoader, String regionCode) {
        remoteConfigLoader.regionCode = regionCode;
    }

    public static final void applyRemoteConfig(RemoteConfigLoader remoteConfigLoader, String jsonStr) {
        remoteConfigLoader.parseRemoteConfig(jsonStr);
    }

    public static final String getDeviceId(RemoteConfigLoader remoteConfigLoader) {
        return remoteConfigLoader.deviceId;
    }

    public static final void setDeviceId(RemoteConfigLoader remoteConfigLoader, String deviceId) {
        remoteConfigLoader.deviceId = deviceId;
    }

    /**
     * Passes the arguments unchanged to reportMetrics, so the five trailing longs keep their order
     * in the metrics map.
     */
    public static final void reportMetricsFor(RemoteConfigLoader remoteConfigLoader, boolean success, int errorCode, int statusCode, long startTime,
            long j2, long j3, long j4, long j5, long j6) {
        remoteConfigLoader.reportMetrics(success, errorCode, statusCode, startTime, j2, j3, j4, j5, j6);
    }

    /**
     * Returns the shared AppState store, which can be null, so callers must check it.
     */
    public final PreferenceStore getConfig() {
        return AppState.prefStore;
    }

    public final AdSlotLoader getCallback() {
        return callback;
    }

    /**
     * A new task is created on each call because an AsyncTask instance can be executed only once.
     */
    public final void startFetch() {
        new ConfigFetchTask().execute();
    }

    public final void requestConfig(HashMap<String, Object> hashMap) {
        // Captured before the request is sent, so the reported duration covers the whole round
        // trip on every exit path.
        final long startTime = System.currentTimeMillis();
        // Adds a true flag directly to the caller's map rather than to a copy.
        hashMap.put(StringDecoder.decode(""), Boolean.valueOf(true));
        String endpoint = Endpoint.GG_CONF.getUrl();
        // When no endpoint exists, the failure is reported with status 0 and no request is sent.
        if (endpoint == null) {
            reportMetrics(false, 0, 0, startTime, 0, 0, 0, 0, 0);
            this.callback.failWithCode(0);
            return;
        }
        ApiClient3.instanceHolder.getInstance().sendAsync(endpoint, hashMap, new AsyncCallback<String>() {
            @Override
            public void onResult(int statusCode, String result) {
                // A 200 response with a body is parsed. A 304 refreshes the ads and counts as a
                // success. Any other case fails with the HTTP status as the code, including a 200
                // response with a null body, which becomes failWithCode(200).
                if (statusCode != 200 || result == null) {
                    if (statusCode != 304) {
                        RemoteConfigLoader.this.getCallback().failWithCode(statusCode);
                        RemoteConfigLoader.this.reportMetrics(false, 0, statusCode, startTime, 0, 0, 0, 0, 0);
                        return;
                    }
                    RemoteConfigLoader.this.getCallback().refreshAds();
                    RemoteConfigLoader.this.reportMetrics(true, 0, statusCode, startTime, 0, 0, 0, 0, 0);
                    return;
                }
                try {
                    JSONObject jSONObject = new JSONObject(result);
                    int n = jSONObject.optInt(StringDecoder.decode(""), 0);
                    // A nonzero code in the body overrides HTTP success. For example, a body code
                    // of 5 calls failWithCode(5) and reports errorCode 5 together with status 200.
                    if (n != 0) {
                        RemoteConfigLoader.this.getCallback().failWithCode(n);
                        RemoteConfigLoader.this.reportMetrics(false, n, statusCode, startTime, 0, 0, 0, 0, 0);
                        return;
                    }
                    // The raw response reaches the callback before the preference updates and
                    // before the status list is parsed.
                    RemoteConfigLoader.this.getCallback().requestLoad(result);
                    int mode = RemoteConfigLoader.this.getCallback().getSlot().getMode();
                    long optLong = jSONObject.optLong(StringDecoder.decode(""), 0);
                    long optLong2 = jSONObject.optLong(StringDecoder.decode(""), 0);
                    long optLong3 = jSONObject.optLong(StringDecoder.decode(""), 0);
                    long optLong4 = jSONObject.optLong(StringDecoder.decode(""), 0);
                    PreferenceStore prefStore = AppState.prefStore;
                    if (prefStore != null) {
                        // A value is stored only when it is positive and larger than the one
                        // already stored for this mode. For example, with 100 stored, receiving
                        // 120 writes 120 and the expiry, while receiving 100 or 0 writes nothing.
                        // Both branches write the same expiry value.
                        if ((optLong2 > 0) && (optLong2 > prefStore.readCountAt(mode))) {
                            prefStore.writeStamp(mode, optLong2);
                            prefStore.writeExpires(mode, optLong);
                        }
                        if ((optLong3 > 0) && (optLong3 > prefStore.readMetaAt(mode))) {
                            prefStore.writeTime(mode, optLong3);
                            prefStore.writeExpires(mode, optLong);
                        }
                    }
                    PreferenceStore prefStore2 = AppState.prefStore;
                    // Read after the writes above, so the report shows the stored value after this
                    // response; it is 0 when no store exists.
                    long readTimestampAt = (prefStore2 != null ? prefStore2.readTimestampAt(mode) : 0);
                    RemoteConfigLoader.reportMetricsFor(
                            RemoteConfigLoader.this,
                            true,
                            0,
                            statusCode,
                            startTime,
                            optLong,
                            readTimestampAt,
                            optLong2,
                            optLong3,
                            optLong4
                    );

                    // Parsing runs after the success metrics. parseRemoteConfig catches its own
                    // exceptions, so a bad status list never reaches failWithCode.
                    applyRemoteConfig(RemoteConfigLoader.this, result);
                    // Sampled report for roughly one response in a hundred
                    if (new Random().nextInt(100) == 0) {
                        // The region and device entries are included only when the fields are
                        // non-empty.
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put(StringDecoder.decode(""), RemoteConfigLoader.this.getCallback().getSlot().getMode());
                        hashMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        if (!TextUtils.isEmpty(RemoteConfigLoader.getRegionCode(RemoteConfigLoader.this))) {
                            hashMap.put(StringDecoder.decode(""), RemoteConfigLoader.getRegionCode(RemoteConfigLoader.this));
                        }
                        if (!TextUtils.isEmpty(RemoteConfigLoader.getDeviceId(RemoteConfigLoader.this))) {
                            hashMap.put(StringDecoder.decode(""), RemoteConfigLoader.getDeviceId(RemoteConfigLoader.this));
                        }
                        hashMap.put(StringDecoder.decode(""), result);
                        // Active slots send through logEvent and all others through logMetrics.
                        // With no reporter, the sample is dropped.
                        if (RemoteConfigLoader.this.getCallback().getSlot().isActive()) {
                            EventLogger reporter = AppState.reporter;
                            if (reporter != null) {
                                reporter.logEvent(StringDecoder.decode(""), hashMap);
                                return;
                            }
                            return;
                        }
                        EventLogger reporter2 = AppState.reporter;
                        if (reporter2 != null) {
                            reporter2.logMetrics(StringDecoder.decode(""), hashMap);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON maps to code 8002 and a NullPointerException maps to 8004;
                    // both report status with error code 0.
                    RemoteConfigLoader.this.getCallback().failWithCode(8002);
                    RemoteConfigLoader.this.reportMetrics(false, 0, statusCode, startTime, 0, 0, 0, 0, 0);
                } catch (NullPointerException e2) {
                    RemoteConfigLoader.this.getCallback().failWithCode(8004);
                    RemoteConfigLoader.this.reportMetrics(false, 0, statusCode, startTime, 0, 0, 0, 0, 0);
                }
            }

            @Override
            public void onError(Exception e) {
                // A transport failure uses the same 8004 code as a NullPointerException, but
                // reports status 0 because no response arrived.
                RemoteConfigLoader.this.getCallback().failWithCode(8004);
                e.printStackTrace();
                RemoteConfigLoader.this.reportMetrics(false, 0, 0, startTime, 0, 0, 0, 0, 0);
            }
        });
    }

    /**
     * Builds one metrics map for every outcome. The five longs are always present and are zero on
     * failure paths. The label and path are added only when the store exists and returns non-null
     * values.
     */
    private void reportMetrics(boolean success, int errorCode, int statusCode, long startTime, long j2, long j3, long j4, long j5, long j6) {
        Map hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(""), Long.valueOf(j2));
        hashMap.put(StringDecoder.decode(""), Long.valueOf(j3));
        hashMap.put(StringDecoder.decode(""), Long.valueOf(j4));
        hashMap.put(StringDecoder.decode(""), Long.valueOf(j5));
        hashMap.put(StringDecoder.decode(""), Long.valueOf(j6));
        PreferenceStore preferenceStore = AppState.prefStore;
        String readLabel = preferenceStore != null ? preferenceStore.readLabel() : null;
        if (readLabel != null) {
            hashMap.put(StringDecoder.decode(""), readLabel);
        }
        PreferenceStore preferenceStore2 = AppState.prefStore;
        String readPath = preferenceStore2 != null ? preferenceStore2.readPath() : null;
        if (readPath != null) {
            hashMap.put(StringDecoder.decode(""), readPath);
        }
        hashMap.put(StringDecoder.decode(""), this.callback.getSlot().getMode());
        hashMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        hashMap.put(StringDecoder.decode(""), Boolean.valueOf(success));
        hashMap.put(StringDecoder.decode(""), Integer.valueOf(statusCode));
        hashMap.put(StringDecoder.decode(""), Integer.valueOf(errorCode));
        // Elapsed milliseconds since the request started; for example, a start of 1000 and a
        // current time of 1450 gives 450.
        hashMap.put(StringDecoder.decode(""), Long.valueOf(System.currentTimeMillis() - startTime));
        // Uses the same routing as the sampled report: logEvent for an active slot, otherwise
        // logMetrics, and nothing when no reporter is set.
        if (this.callback.getSlot().isActive()) {
            EventLogger reporter = AppState.reporter;
            if (reporter != null) {
                reporter.logEvent(StringDecoder.decode(""), hashMap);
                return;
            }
            return;
        }
        EventLogger reporter2 = AppState.reporter;
        if (reporter2 != null) {
            reporter2.logMetrics(StringDecoder.decode(""), hashMap);
        }
    }

    public final boolean isFeatureEnabled() {
        return WaterfallOverrides.instance.isActive();
    }

    /**
     * Reads the JSON string stored for the mode and returns one integer field from it. The result
     * is 0 when there is no store, the string is empty, the JSON is invalid or the key is missing,
     * because getInt throws on a missing key.
     */
    public final int getConfigInt(int mode) {
        String str;
        PreferenceStore preferenceStore = getConfig();
        if (preferenceStore != null) {
            str = preferenceStore.readPathAt(mode);
        } else {
            str = null;
        }
        if (!TextUtils.isEmpty(str)) {
            try {
                return new JSONObject(str).getInt(StringDecoder.decode(""));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e2) {
                e2.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Does nothing for a null or empty response.
     */
    private void parseRemoteConfig(String jsonStr) {
        JSONArray jSONArray;
        if (TextUtils.isEmpty(jsonStr)) return;
        try {
            JSONObject jSONObject = new JSONObject(jsonStr);
            // A true flag selects the encrypted path. If the encrypted text is empty, the array
            // stays null and is still passed to parseResults.
            if (jSONObject.optBoolean(StringDecoder.decode(""), false)) {
                String encryptedResult = jSONObject.optString(StringDecoder.decode(""));
                jSONArray = null;
                if (!TextUtils.isEmpty(encryptedResult)) {
                    String decrypted = CryptoFacade.decryptText(encryptedResult);
                    jSONArray = new JSONObject(decrypted).optJSONArray(StringDecoder.decode(""));
                }
            } else {
                jSONArray = jSONObject.optJSONArray(StringDecoder.decode(""));
            }

            // parseResults fills these raw lists, and PendingIdsTask later enables the ids in the
            // first list and disables those in the second.
            ArrayList on = new ArrayList();
            ArrayList off = new ArrayList();
            SlotConfigSync.INSTANCE.parseResults(jSONArray, null, on, off);

            // A task is posted only when at least one id was found and an application context
            // exists. The Handler on the main looper runs the enable and disable calls on the main
            // thread after this method returns.
            if (on.size() > 0 || off.size() > 0) {
                if (AppState.appContext != null) {
                    Looper mainLooper = Looper.getMainLooper();
                    Handler handler = new Handler(mainLooper);
                    handler.post(new PendingIdsTask(on, off));
                }
            }
        } catch (Exception e) {
            // Any failure, including one during decryption, is only printed, and nothing is
            // posted.
            e.printStackTrace();
        }
    }

    /**
     * doInBackground builds the request map off the main thread. onPostExecute then passes it to
     * requestConfig on the main thread.
     */
    final class ConfigFetchTask extends AsyncTask<Object, Void, HashMap<String, Object>> {
        public ConfigFetchTask() {
        }

        /**
         * The varargs are accepted but not read.
         */
        protected HashMap<String, Object> buildParams(Object... params) {
            int n = RemoteConfigLoader.this.getCallback().getSlot().getMode();
            HashMap<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode(""), n);

            String deviceId = AdSdkUtils.INSTANCE.getNetworkOperator(AppState.appContext);
            if (!TextUtils.isEmpty(deviceId)) {
                map.put(StringDecoder.decode(""), deviceId);
            }
            // Assigned even when the value is empty or null, which replaces any earlier value.
            RemoteConfigLoader.this.deviceId = deviceId;

            String subscriber = AdSdkUtils.INSTANCE.getSimOperator(AppState.appContext);
            // Strings shorter than five characters are skipped. For example, "12345" sends and
            // stores "123".
            if (!TextUtils.isEmpty(subscriber) && subscriber.length() >= 5) {
                String region = subscriber.substring(0, 3);
                map.put(StringDecoder.decode(""), region);
                RemoteConfigLoader.this.regionCode = region;
            }

            String slotVer = AppState.prefStore != null ? AppState.prefStore.readNameAt(n) : null;
            AdSlotConfig slotConfig = null;
            if (!TextUtils.isEmpty(slotVer)) {
                try {
                    // Any Throwable during Gson parsing leaves slotConfig null, so transBack is
                    // simply omitted.
                    slotConfig = new Gson().fromJson(slotVer, AdSlotConfig.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            int configInt = RemoteConfigLoader.this.getConfigInt(RemoteConfigLoader.this.getCallback().getSlot().getMode());
            String encrypted = slotConfig != null ? slotConfig.getTransBack() : null;
            // transBack is sent only when it is non-null and configInt is 0 or matches the
            // callback's request count. For example, with configInt 3, it is sent when the count
            // is 3 and omitted when the count is 2.
            if (encrypted != null && (configInt == 0 || RemoteConfigLoader.this.getCallback().getRequestCount() == configInt)) {
                map.put(StringDecoder.decode(""), encrypted);
            }
            // The config integer is added only when it is positive, so a 0 from getConfigInt sends
            // nothing.
            if (configInt > 0) {
                map.put(StringDecoder.decode(""), configInt);
            }

            JSONArray adapterTypeNames = RemoteConfigLoader.this.getCallback().getAdapterTypeNames();
            map.put(StringDecoder.decode(""), adapterTypeNames);

            AdSdkUtils.INSTANCE.addDeviceInfo(AppState.appContext, map);
            if (AppState.appContext != null) {
                map.put(StringDecoder.decode(""), AdSdkUtils.INSTANCE.getNetworkType(AppState.appContext));
            }
            // Integer division turns the raw UTC offset into whole hours and truncates toward
            // zero. For example, +5:30 gives 19,800,000 / 3,600,000 = 5, and -3:30 gives -3.
            map.put(StringDecoder.decode(""), TimeZone.getDefault().getRawOffset() / (1000 * 60 * 60));
            AdSdkSettings appSettings = AppState.settings;
            if (appSettings != null) {
                map.put(StringDecoder.decode(""), appSettings.getName());
                map.put(StringDecoder.decode(""), appSettings.getImageUrl());
            }
            map.put(StringDecoder.decode(""), "");
            return map;
        }

        protected void deliverResult(HashMap<String, Object> hashMap) {
            RemoteConfigLoader.this.requestConfig(hashMap);
        }

        // 백그라운드 스레드 실행
        @Override
        public HashMap<String, Object> doInBackground(Object... args) {
            // The arguments are forwarded, but buildParams does not read them.
            return buildParams(args);
        }

        // 메인 스레드 실행
        @Override
        public void onPostExecute(HashMap<String, Object> result) {
            // Runs on the main thread, so requestConfig and its asynchronous send start from
            // there.
            deliverResult(result);
        }
    }
}
