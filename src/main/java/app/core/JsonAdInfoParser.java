/*
 * Reads one JSON object into an AdAssetInfo with a primary URL, a secondary URL and an optional
 * list of backup URLs. Any failure, including the checked JSONException, is rethrown unchanged
 * through rethrow.
 */
package app.core;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonAdInfoParser {
    public AdAssetInfo parseAdInfo(String jsonResponse) {
        try {
            AdAssetInfo adAssetInfo = new AdAssetInfo();
            
            JSONObject jsonObject = new JSONObject(jsonResponse);
            
            // optString gives an empty string for a missing key, so the URL fields are never null.
            adAssetInfo.secondaryUrl = jsonObject.optString(StringDecoder.decode(""));
            adAssetInfo.primaryUrl = jsonObject.optString(StringDecoder.decode(""));
            
            JSONArray backupUrlsJson = jsonObject.optJSONArray(StringDecoder.decode(""));
            // backupUrls is set only when the array is present; otherwise it keeps the AdAssetInfo
            // default.
            if (backupUrlsJson != null) {
                adAssetInfo.backupUrls = new ArrayList<>();
                for (int i = 0; i < backupUrlsJson.length(); i++) {
                    String backupUrl = backupUrlsJson.getString(i);
                    adAssetInfo.backupUrls.add(backupUrl);
                }
            }
            
            return adAssetInfo;
            
        } catch (Throwable th) {
            // The throw keyword lets the compiler see the method end, though rethrow never
            // returns.
            throw rethrow(th);
        }
    }

    // 不声明受检异常，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The type T is inferred as RuntimeException at the call site, and the cast is erased at
        // runtime, so the original throwable passes through unwrapped.
        throw (T) throwable;
    }
}
