/*
 * Holds the fields of one ad statistics event, turns them into a request parameter map and sends
 * that map to the GG_STAT endpoint on a background executor. getParams always adds the type,
 * search id, source id, ssp id and a timestamp. It then adds device and configuration details and
 * type-specific fields, chosen by sspStatisticType. sendSSP starts a SendTask that fills in the
 * advertising id and then posts the map, with up to three attempts.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Response;

public final class SspStatEvent implements Serializable {

    /**
     * Values of sspStatisticType; getParams picks the extra fields it adds by these.
     */
    public static final int SSP_STAT_TYPE_REQUEST = 1;
    public static final int SSP_STAT_TYPE_FILLED = 2;
    public static final int SSP_STAT_TYPE_ED = 3;
    public static final int SSP_STAT_TYPE_CLICK = 4;

    public static final int ET_DSF = 0;
    public static final int ET_ZDY = 1;
    public static final int CT_ZD = 0;
    public static final int CT_MN = 1;
    public static final int CT_TZ = 2;
    public static final int CT_COUNT = 3;

    private int sspStatisticType;
    private int adn;
    private String searchId;
    private int sourceId;
    private int sspId;
    private String title;
    private String description;
    private int clickType;
    private String expTag;
    private String placementId;
    private String headBiddingTag;
    private int edType;
    private String gaid;
    private long responseTime;

    /**
     * Sent as 1 or 0 with ED events.
     */
    private boolean simulatedClick;

    public int getSspStatisticType() {
        return sspStatisticType;
    }

    public void setSspStatisticType(int sspStatisticType) {
        this.sspStatisticType = sspStatisticType;
    }

    public String getSearchId() {
        return searchId;
    }

    /**
     * Rejects null with a NullPointerException.
     */
    public void setSearchId(String searchId) {
        if (searchId == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        this.searchId = searchId;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public int getSspId() {
        return sspId;
    }

    public void setSspId(int sspId) {
        this.sspId = sspId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getAdn() {
        return adn;
    }

    public void setAdn(int adn) {
        this.adn = adn;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getExpTag() {
        return expTag;
    }

    public void setExpTag(String expTag) {
        this.expTag = expTag;
    }

    public String getHeadBiddingTag() {
        return headBiddingTag;
    }

    public void setHeadBiddingTag(String headBiddingTag) {
        this.headBiddingTag = headBiddingTag;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    /**
     * edType starts as ET_ZDY, and placementId stays null, so getParams omits it.
     */
    public SspStatEvent(int sspStatisticType, int sourceId, int sspId, String searchId, String expTag, String headBiddingTag) {
        this.edType = ET_ZDY;
        this.sspStatisticType = sspStatisticType;
        this.sourceId = sourceId;
        this.sspId = sspId;
        this.searchId = searchId;
        this.expTag = expTag;
        this.headBiddingTag = headBiddingTag;
    }

    /**
     * Same as the six-argument form, plus placementId.
     */
    public SspStatEvent(int sspStatisticType, int sourceId, int sspId, String searchId, String placementId, String expTag, String headBiddingTag) {
        this.edType = ET_ZDY;
        this.sspStatisticType = sspStatisticType;
        this.sourceId = sourceId;
        this.sspId = sspId;
        this.searchId = searchId;
        this.placementId = placementId;
        this.expTag = expTag;
        this.headBiddingTag = headBiddingTag;
    }

    public int getEdType() {
        return edType;
    }

    public void setEdType(int edType) {
        this.edType = edType;
    }

    public boolean getSimulatedClick() {
        return simulatedClick;
    }

    public void setSimulatedClick(boolean simulatedClick) {
        this.simulatedClick = simulatedClick;
    }

    public String getGaid() {
        return gaid;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    /**
     * Built anew on each call, so each send attempt carries a fresh value from TimeSource.now().
     */
    public Map<String, Object> getParams() {
        HashMap<String, Object> sspParams = new HashMap<>();
        AdSdkSettings config = AppState.settings;
        Context context = AppState.appContext;
        // These five entries go into every event; appendParam drops null values, so a null
        // searchId is left out.
        appendParam(sspParams, StringDecoder.decode(""), sspStatisticType);
        appendParam(sspParams, StringDecoder.decode(""), searchId);
        appendParam(sspParams, StringDecoder.decode(""), sourceId);
        appendParam(sspParams, StringDecoder.decode(""), sspId);
        appendParam(sspParams, StringDecoder.decode(""), TimeSource.now());
        // Optional strings are added only when set; expTag is checked only for null, so an empty
        // expTag is still sent.
        if (!TextUtils.isEmpty(placementId)) {
            appendParam(sspParams, StringDecoder.decode(""), placementId);
        }
        if (expTag != null) {
            // Uri.encode percent-escapes the tag so it stays intact as a query value.
            appendParam(sspParams, StringDecoder.decode(""), Uri.encode(expTag));
        }
        if (!TextUtils.isEmpty(headBiddingTag)) {
            appendParam(sspParams, StringDecoder.decode(""), Uri.encode(headBiddingTag));
        }
        if (!TextUtils.isEmpty(gaid)) {
            appendParam(sspParams, StringDecoder.decode(""), gaid);
        }
        // Device and configuration fields go only with ED, REQUEST and FILLED events, never with
        // CLICK. The time zone entry uses integer division, so a raw offset of 19800000 ms gives 5
        // and -18000000 gives -5.
        if (sspStatisticType == SSP_STAT_TYPE_ED || sspStatisticType == SSP_STAT_TYPE_REQUEST || sspStatisticType == SSP_STAT_TYPE_FILLED) {
            if (config != null) {
                appendParam(sspParams, StringDecoder.decode(""), config.getKey());
                appendParam(sspParams, StringDecoder.decode(""), config.getName());
            }
            if (context != null) {
                appendParam(sspParams, StringDecoder.decode(""), AdSdkUtils.INSTANCE.getCarrierName(context));
                appendParam(sspParams, StringDecoder.decode(""), AdSdkUtils.INSTANCE.getNetworkType(context));
            }
            // Raw time zone offset in whole hours
            appendParam(sspParams, StringDecoder.decode(""), TimeZone.getDefault().getRawOffset() / 3600000);
            appendParam(sspParams, StringDecoder.decode(""), AdSdkUtils.INSTANCE.getLocale(context));
            appendParam(sspParams, StringDecoder.decode(""), Build.VERSION.RELEASE);
            String model = Build.MODEL;
            if (!TextUtils.isEmpty(model)) {
                // Model and manufacturer are Base64 encoded before sending.
                appendParam(sspParams, StringDecoder.decode(""), Base64Encoder.INSTANCE.encode(model));
            }
            String make = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(make)) {
                appendParam(sspParams, StringDecoder.decode(""), Base64Encoder.INSTANCE.encode(make));
            }
            // Both are read from AppState.settings and are URL encoded when present.
            String sspName = config != null ? config.getSource() : null;
            String coverUrl = config != null ? config.getCoverUrl() : null;
            if (!TextUtils.isEmpty(sspName)) {
                appendParam(sspParams, StringDecoder.decode(""), Uri.encode(sspName));
            }
            if (!TextUtils.isEmpty(coverUrl)) {
                appendParam(sspParams, StringDecoder.decode(""), Uri.encode(coverUrl));
            }
            if (context != null) {
                appendParam(sspParams, StringDecoder.decode(""), context.getPackageName());
            }
        }
        // adn is sent only when positive, and only for REQUEST and FILLED events.
        if (sspStatisticType == SSP_STAT_TYPE_REQUEST && adn > 0) {
            appendParam(sspParams, StringDecoder.decode(""), adn);
        }
        if (sspStatisticType == SSP_STAT_TYPE_FILLED) {
            if (adn > 0) {
                appendParam(sspParams, StringDecoder.decode(""), adn);
            }
            // A zero responseTime counts as unset and is omitted.
            if (responseTime > 0) {
                appendParam(sspParams, StringDecoder.decode(""), responseTime);
            }
        }
        if (sspStatisticType == SSP_STAT_TYPE_ED) {
            if (!TextUtils.isEmpty(title)) {
                // Title and description are Base64 encoded like the device strings.
                appendParam(sspParams, StringDecoder.decode(""), Base64Encoder.INSTANCE.encode(title));
            }
            if (!TextUtils.isEmpty(description)) {
                appendParam(sspParams, StringDecoder.decode(""), Base64Encoder.INSTANCE.encode(description));
            }
            appendParam(sspParams, StringDecoder.decode(""), edType);
            appendParam(sspParams, StringDecoder.decode(""), simulatedClick ? 1 : 0);
        }
        if (sspStatisticType == SSP_STAT_TYPE_CLICK) {
            appendParam(sspParams, StringDecoder.decode(""), clickType);
        }
        return sspParams;
    }

    private void appendParam(HashMap<String, Object> target, String key, Object value) {
        // Null values are skipped, so no key in the map points to null.
        if (value != null) {
            target.put(key, value);
        }
    }

    /**
     * Runs on the executor from AdSdkUtils instead of AsyncTask's default serial one, with this
     * event as the only parameter.
     */
    public void sendSSP() {
        SendTask sendTask = new SendTask();
        sendTask.executeOnExecutor(AdSdkUtils.INSTANCE.getExecutor(), this);
    }

    final class SendTask extends AsyncTask<SspStatEvent, Void, Void> {

        @Override
        protected void onPostExecute(Void result) {
            handleResult(result);
        }

        @Override
        protected Void doInBackground(SspStatEvent... params) {

            return sendRequests(params);
        }

        protected Void sendRequests(SspStatEvent... params) {
            if (params == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }

            Context context = AppState.appContext;

            // Nothing is sent before the SDK is initialized or while no application context is
            // set.
            if (!AppState.initialized || context == null) {
                return null;
            }

            // Only the first event passed is sent.
            final SspStatEvent param = params[0];
            try {
                // The advertising id lookup blocks, so it runs here on the background thread; any
                // failure leaves gaid unchanged.
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                if (adInfo != null) {
                    param.setGaid(adInfo.getId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(AppState.loggingEnabled) {
                // With logging on, the full parameter map is written to the log, tagged with the
                // event's source id.
                AdLogger.instance.logWarnSource(new Tagged(param.getSourceId()), StringDecoder.decode("") + param.getParams());
            }
            String ssp = Endpoint.GG_STAT.getUrl();
            // No request is made when the endpoint has no URL.
            if (ssp != null) {
                // Up to three attempts, three seconds apart, until the server answers 200
                for (int i = 0; i <= 2; i++) {
                    // An exception or a null response leaves code at 0, which counts as a failure
                    // and leads to another attempt.
                    int code = 0;
                    try {
                        Response response = ApiClient3.instanceHolder.getInstance().sendSync(ssp, param.getParams());
                        if (response != null) {
                            code = response.code();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (code == 200) {
                        break;
                    }
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        protected void handleResult(Void result) {

        }

    }

}
