/*
 * After a successful upload, stores a JSON object holding the current time, formatted by
 * HashUtils, in the stats store.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class UploadCallback extends HttpResultCallback<Object> {
    UploadCallback() {
    }

    @Override
    public void onSuccess(int i, String str) {
        Map stats = new HashMap();
        stats.put(StringDecoder.decode(""), HashUtils.instance.formatDate(StringDecoder.decode(""), System.currentTimeMillis()));
        AppHolder.services.getStatsStore().put(StringDecoder.decode(""), new org.json.JSONObject(stats).toString());
    }

    @Override
    public void onError(Exception error) {
        // Upload failures are ignored.
    }
}
