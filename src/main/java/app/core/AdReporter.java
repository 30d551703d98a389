package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reports of the in-house ad pipeline: the tracking urls an ad asks for are sent; requests,
 * responses, parse failures, render errors and view durations are written to the debug log.
 */
public class AdReporter {
    private static final String TAG = "AdReporter";
    private static final AdReporter instance = new AdReporter();

    public static AdReporter getInstance() {
        return instance;
    }

    private AdReporter() {
    }

    // Sends the tracking urls of an ad item (impression urls reported by the creative).
    public void reportUrls(ConfigData item, List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            RequestScheduler.postForm(url, (Map<String, String>) null);
        }
    }

    public void reportDuration(ConfigData item, int type, long durationMillis) {
        Logger5.debug(TAG, "duration " + describe(item) + " type=" + type + " ms=" + durationMillis);
    }

    public void reportError(ConfigData item, int detailCode, int errorCode) {
        Logger5.debug(TAG, "error " + describe(item) + " detail=" + detailCode + " code=" + errorCode);
    }

    public void report(String requestId, int index, int errorCode, String itemJson) {
        Logger5.debug(TAG, "item parse failed request=" + requestId + " index=" + index + " code=" + errorCode);
    }

    public void report(String requestId, String slotId, ConfigData item) {
        Logger5.debug(TAG, "item request=" + requestId + " slot=" + slotId + " " + describe(item));
    }

    public void report(String requestUrl, List<String> visitedUrls) {
        Logger5.debug(TAG, "vast parse failed url=" + requestUrl + " visited=" + visitedUrls);
    }

    public void report(ConfigData item, String pageUrl) {
        Logger5.debug(TAG, "landing page failed " + describe(item) + " url=" + pageUrl);
    }

    public void reportRequest(String appKey, String adFormat) {
        Logger5.debug(TAG, "request key=" + appKey + " format=" + adFormat);
    }

    public void reportResponse(String appKey, String responseBody) {
        Logger5.debug(TAG, "bad response key=" + appKey);
    }

    // The values of an ad item that go into its shown-ad report: group, index, id, title, source and landing url.
    public List<String> format(ConfigData item) {
        List<String> values = new ArrayList<>();
        values.add(item.groupName);
        values.add(String.valueOf(item.index));
        if (item.owner != null) {
            values.add(item.owner.id);
            values.add(item.owner.title);
            values.add(item.owner.dspName);
            values.add(item.owner.clickThroughUrl);
        }
        return values;
    }

    private static String describe(ConfigData item) {
        if (item == null) {
            return "item=null";
        }
        return "group=" + item.groupName + " index=" + item.index + " type=" + item.type;
    }
}
