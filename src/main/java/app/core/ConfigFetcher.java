/*
 * Fetches and caches a remote configuration for each id. loadEntry builds an entry from the
 * in-memory map or from JSON held in the PreferenceStore. fetchConfig returns that entry while it
 * is inside its session window or while FetchThrottle refuses. Otherwise it posts a request built
 * from the entry, carrier and device data, then parses the reply, stores it, updates the per-id
 * failure records and reports a timing event. A successful reply also hands an embedded id list to
 * the main thread through ApplyChangesTask.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.TypeCastException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigFetcher {
    /**
     * Concurrent map from id to config. loadEntry adds entries, and each fully successful fetch
     * replaces them.
     */
    private final ConcurrentHashMap<Integer, SlotRemoteConfig> cache;
    private final PreferenceStore store;
    private final FetchThrottle throttle;

    public ConfigFetcher(PreferenceStore store) {
        Intrinsics.checkNotNull(store, StringDecoder.decode(""));
        this.store = store;
        this.cache = new ConcurrentHashMap<>();
        // The throttle is given the same store instance that this fetcher writes attempt times and
        // failure counts to.
        this.throttle = new FetchThrottle(this.store);
        Context context = AppState.appContext;
        // Polling is set up only when the app context is already known. The PollScheduler receives
        // this fetcher and is not kept in a field.
        if (context != null) {
            new PollScheduler(context, this);
        }
    }

    public final ConcurrentHashMap<Integer, SlotRemoteConfig> getCache() {
        return this.cache;
    }

    public final SlotRemoteConfig fetchConfig(int id) {
        // The cached or stored entry is returned unchanged whenever no request is made.
        SlotRemoteConfig entry = loadEntry(id);
        long readOffsetAt = this.store.readOffsetAt(id);
        long sessionWindow = entry.getSessionWindow();
        long currentTime = TimeSource.now();

        // The stored timestamp is compared with sessionWindow × 1000. With a window of 60 and a
        // difference of 45,000, the entry is returned without a request.
        if (currentTime - readOffsetAt < sessionWindow * 1000) {
            if (AppState.loggingEnabled) {
                Tagged runnableConfig = new Tagged(id);
                AdLogger.instance.logInfoSource(runnableConfig, StringDecoder.decode(""));
            }
            return entry;
        }

        if (!this.throttle.shouldFetch(id)) {
            return entry;
        }

        // The attempt time is written before the request, so it is recorded even when the request
        // fails.
        this.store.writeSize(id, currentTime);
        // The new config starts with the old entry's URLs and error code, so any fields the reply
        // does not replace carry over.
        SlotRemoteConfig newConfig = new SlotRemoteConfig();
        newConfig.setSourceUrl(entry.getSourceUrl());
        newConfig.setFallbackUrl(entry.getFallbackUrl());
        newConfig.setNextUrl(entry.getNextUrl());
        newConfig.setErrorCode(entry.getErrorCode());

        // Request payload holding the id, the next URL when present, carrier and country codes,
        // the settings name and image URL, and device info.
        HashMap configId = new HashMap();
        configId.put(StringDecoder.decode(""), Integer.valueOf(id));
        String nextUrl = entry.getNextUrl();
        if (nextUrl != null) {
            configId.put(StringDecoder.decode(""), nextUrl);
            Unit unit = Unit.INSTANCE;
        }

        String mnc = AdSdkUtils.INSTANCE.getNetworkOperator(AppState.appContext);
        if (!TextUtils.isEmpty(mnc)) {
            configId.put(StringDecoder.decode(""), mnc);
        }

        String appId = AdSdkUtils.INSTANCE.getSimOperator(AppState.appContext);
        String mccNumber = null;
        // Only a SIM operator of at least five characters is used, and just its first three
        // characters are sent: "310260" contributes "310".
        if (!TextUtils.isEmpty(appId) && appId.length() >= 5) {
            if (appId == null) {
                throw new TypeCastException(StringDecoder.decode(""));
            }
            mccNumber = appId.substring(0, 3);
            Intrinsics.checkNotNullExpressionValue(mccNumber, StringDecoder.decode(""));
            configId.put(StringDecoder.decode(""), mccNumber);
        }

        String publicIdTemp = AdSdkUtils.INSTANCE.getCountryIso(AppState.appContext);
        if (!TextUtils.isEmpty(publicIdTemp)) {
            configId.put(StringDecoder.decode(""), publicIdTemp);
        }

        AdSdkSettings settings = AppState.settings;
        if (settings != null) {
            configId.put(StringDecoder.decode(""), settings.getName());
            configId.put(StringDecoder.decode(""), settings.getImageUrl());
            Unit unit = Unit.INSTANCE;
        }

        configId.put(StringDecoder.decode(""), "");
        AdSdkUtils.INSTANCE.addDeviceInfo(AppState.appContext, configId);

        long debugStartTime = System.currentTimeMillis();
        Response response = null;
        try {
            // Any exception from the request is printed and leaves response null, which is handled
            // below as error 8004.
            response = postRequest(configId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        long debugTotal = System.currentTimeMillis() - debugStartTime;

        int errorCode = 0;
        int httpStatusCode = 0;
        String responseJson;
        if (response != null) {
            httpStatusCode = response.code();
            // A 304 keeps the stored entry: failures are reset and the old entry itself becomes
            // the return value. Any other non-200 status is recorded as a failure, with that
            // status as the error code.
            if (httpStatusCode != 200) {
                if (httpStatusCode == 304) {
                    resetFailures(id);
                    newConfig = entry;
                } else {
                    newConfig.setErrorCode(httpStatusCode);
                    recordFailure(id, httpStatusCode);
                }
            } else {
                try {
                    responseJson = "";
                    ResponseBody body = response.body();
                    if (body != null) {
                        responseJson = body.string();
                        Intrinsics.checkNotNullExpressionValue(responseJson, StringDecoder.decode(""));
                    }
                    // A 200 reply counts as success only when the integer read from its JSON
                    // object is 0. optInt also returns 0 when the key is absent.
                    errorCode = new JSONObject(responseJson).optInt(StringDecoder.decode(""), 0);
                    if (errorCode == 0) {
                        // On success the reply is applied to the new config and saved in the
                        // store, and its embedded list is dispatched.
                        newConfig.applyJson(responseJson);
                        this.store.writeLabelAt(id, responseJson);
                        dispatchChanges(newConfig.getConfigJson());

                        if (AppState.loggingEnabled) {
                            AdLogger.instance.logWarn(StringDecoder.decode("") + id + StringDecoder.decode("") + newConfig.getSourceUrl());
                            AdLogger.instance.logWarn(StringDecoder.decode("") + id + StringDecoder.decode("") + newConfig.getFallbackUrl());
                            AdLogger.instance.logWarn(StringDecoder.decode("") + id + StringDecoder.decode("") + newConfig.getSessionWindow());
                        }

                        // nextInt(100) returns 0 with probability 1/100, so about one success in a
                        // hundred also sends the raw reply with the carrier codes.
                        if (new Random().nextInt(100) == 0) {
                            HashMap statsPayload = new HashMap();
                            statsPayload.put(StringDecoder.decode(""), id);
                            statsPayload.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            if (!TextUtils.isEmpty(mccNumber)) {
                                statsPayload.put(StringDecoder.decode(""), mccNumber);
                            }
                            if (!TextUtils.isEmpty(mnc)) {
                                statsPayload.put(StringDecoder.decode(""), mnc);
                            }
                            statsPayload.put(StringDecoder.decode(""), responseJson);
                            // Enabled ids report through logEvent and all others through
                            // logMetrics. The timing event below uses the same split.
                            if (AppState.Companion.getInstance().isEnabled(id)) {
                                EventLogger reporter = AppState.reporter;
                                if (reporter != null) {
                                    reporter.logEvent(StringDecoder.decode(""), statsPayload);
                                    Unit unit2 = Unit.INSTANCE;
                                }
                            } else {
                                EventLogger reporter = AppState.reporter;
                                if (reporter != null) {
                                    reporter.logMetrics(StringDecoder.decode(""), statsPayload);
                                    Unit unit3 = Unit.INSTANCE;
                                }
                            }
                        }

                        resetFailures(id);
                        // Only a fully successful fetch replaces the cache entry. On failure only
                        // the returned object carries the new error code.
                        this.cache.put(id, newConfig);
                    } else {
                        // the server's error code is reported in place of the HTTP status
                        httpStatusCode = errorCode;
                        newConfig.setErrorCode(errorCode);
                        recordFailure(id, errorCode);
                    }
                } catch (JSONException jsonException) {
                    // 8002 is set for a reply that is not valid JSON, and 8004 for any other
                    // exception or a missing response.
                    jsonException.printStackTrace();
                    newConfig.setErrorCode(8002);
                    recordFailure(id, 8002);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    newConfig.setErrorCode(8004);
                    recordFailure(id, 8004);
                }
            }
        } else {
            newConfig.setErrorCode(8004);
            recordFailure(id, 8004);
        }

        // The cached entry's error code is updated only if it was already non-zero. An entry that
        // last loaded cleanly keeps 0 after a failed refresh. On a 304 both names refer to the
        // same object, so nothing changes.
        if (entry.getErrorCode() != 0) {
            entry.setErrorCode(newConfig.getErrorCode());
        }

        if (AppState.loggingEnabled) {
            AdLogger.instance.logWarn("[" + id + StringDecoder.decode("") + httpStatusCode + StringDecoder.decode("") + errorCode);
        }

        HashMap debugEvent = new HashMap();
        // Only a 200 reply with error code 0 may raise the stored refresh interval and max age.
        // Each is written only when it is positive and larger than the stored value, and each
        // write also stores the min delay. With 300 stored, 600 is written and 200 is not.
        if (httpStatusCode == 200 && errorCode == 0) {
            PreferenceStore preferences = AppState.prefStore;
            if (preferences != null) {
                if (newConfig.getRefreshInterval() > 0 && newConfig.getRefreshInterval() > preferences.readStampAt(id)) {
                    preferences.writeCount(id, newConfig.getRefreshInterval());
                    preferences.writeOffset(id, newConfig.getMinDelay());
                }

                if (newConfig.getMaxAge() > 0 && newConfig.getMaxAge() > preferences.readMarkAt(id)) {
                    preferences.writeMark(id, newConfig.getMaxAge());
                    preferences.writeOffset(id, newConfig.getMinDelay());
                }
            }
            // The success flag is true for a 200 with error code 0 and for a 304, and false for
            // everything else.
            debugEvent.put(StringDecoder.decode(""), true);
        } else if (httpStatusCode == 304) {
            debugEvent.put(StringDecoder.decode(""), true);
        } else {
            debugEvent.put(StringDecoder.decode(""), false);
        }

        debugEvent.put(StringDecoder.decode(""), newConfig.getMinDelay());

        PreferenceStore preferenceStore = AppState.prefStore;
        if (preferenceStore != null) {
            debugEvent.put(StringDecoder.decode(""), preferenceStore.readLongAt(id));
            Unit unit4 = Unit.INSTANCE;
        }

        debugEvent.put(StringDecoder.decode(""), newConfig.getRefreshInterval());
        debugEvent.put(StringDecoder.decode(""), newConfig.getMaxAge());
        debugEvent.put(StringDecoder.decode(""), newConfig.getRetryInterval());

        PreferenceStore label = AppState.prefStore;
        String readLabel = label != null ? label.readLabel() : null;
        if (readLabel != null) {
            debugEvent.put(StringDecoder.decode(""), readLabel);
        }

        PreferenceStore path = AppState.prefStore;
        String readPath = path != null ? path.readPath() : null;
        if (readPath != null) {
            debugEvent.put(StringDecoder.decode(""), readPath);
        }

        // The event ends with the id, the status, the server error code and the request duration
        // in milliseconds.
        debugEvent.put(StringDecoder.decode(""), id);
        debugEvent.put(StringDecoder.decode(""), StringDecoder.decode(""));
        debugEvent.put(StringDecoder.decode(""), httpStatusCode);
        debugEvent.put(StringDecoder.decode(""), errorCode);
        debugEvent.put(StringDecoder.decode(""), debugTotal);

        if (AppState.Companion.getInstance().isEnabled(id)) {
            EventLogger reporter = AppState.reporter;
            if (reporter != null) {
                reporter.logEvent(StringDecoder.decode(""), debugEvent);
                Unit unit5 = Unit.INSTANCE;
            }
        } else {
            EventLogger reporter = AppState.reporter;
            if (reporter != null) {
                reporter.logMetrics(StringDecoder.decode(""), debugEvent);
                Unit unit6 = Unit.INSTANCE;
            }
        }

        return newConfig;
    }

    /**
     * Sets the failure count to 0 and stores the current time. It is called after a 304 or a
     * successful reply.
     */
    private final void resetFailures(int id) {
        long currentTime = TimeSource.now();
        this.store.writeCountAt(id, currentTime);
        this.store.writeFlagAt(id, 0);
    }

    /**
     * Writes the count from readIntAt plus one, so 2 becomes 3, and stores the latest error code.
     */
    private final void recordFailure(int id, int errCode) {
        int retryCount = this.store.readIntAt(id);
        this.store.writeFlagAt(id, retryCount + 1);
        this.store.writeCodeAt(id, errCode);
    }

    /**
     * Adds a true flag to the caller's map, changing it in place, and sends it synchronously. It
     * returns null when the endpoint has no URL.
     */
    public final Response postRequest(HashMap<String, Object> payload) throws Exception {
        Intrinsics.checkNotNull(payload, StringDecoder.decode(""));
        payload.put(StringDecoder.decode(""), true);
        String configEndpoint = Endpoint.FUN_CONF.getUrl();
        if (configEndpoint != null) {
            return ApiClient3.instanceHolder.getInstance().sendSync(configEndpoint, payload);
        }
        return null;
    }

    /**
     * Returns the cached entry if there is one. Otherwise it parses the stored path JSON, falling
     * back to the label JSON, and applies the stored error code. If both are empty and no error
     * code is stored, it sets 8001. The result is cached, so later calls skip the store.
     */
    public final SlotRemoteConfig loadEntry(int id) {
        SlotRemoteConfig existing = this.cache.get(id);
        if (existing != null) {
            return existing;
        }

        SlotRemoteConfig parser = new SlotRemoteConfig();
        String path = this.store.readPathAt(id);
        String label = this.store.readLabelAt(id);
        parser.setErrorCode(this.store.readCodeAt(id));

        String config = path;
        if (TextUtils.isEmpty(config)) {
            config = label;
        }
        if (!TextUtils.isEmpty(config)) {
            if (config == null) {
                Intrinsics.throwNpe();
            }
            parser.applyJson(config);
        } else if (parser.getErrorCode() == 0) {
            parser.setErrorCode(8001);
        }

        this.cache.put(id, parser);
        return parser;
    }

    /**
     * SlotConfigSync fills two id lists from the JSON array. The lists are posted to the main
     * looper only if one is non-empty and the app context is set, and parse errors are ignored.
     */
    private final void dispatchChanges(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(json);
            ArrayList enabledIds = new ArrayList();
            ArrayList disabledIds = new ArrayList();
            SlotConfigSync.INSTANCE.parseResults(array, null, enabledIds, disabledIds);
            if ((enabledIds.size() > 0 || disabledIds.size() > 0) && AppState.appContext != null) {
                new Handler(Looper.getMainLooper()).post(new ApplyChangesTask(enabledIds, disabledIds));
            }
        } catch (JSONException parseException) {
        }
    }
}
