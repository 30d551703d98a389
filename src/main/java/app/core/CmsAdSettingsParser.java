/*
 * Builds a TrackState from config JSON only when the root's status int equals 200 and the root
 * holds the data object. Otherwise it returns null, and malformed JSON throws JSONException.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public class CmsAdSettingsParser {
    public TrackState parseConfig(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        int code = root.optInt(StringDecoder.decode(""));
        if (code == 200) {
            JSONObject dataObj = root.optJSONObject(StringDecoder.decode(""));
            if (dataObj != null) {
                TrackState state = new TrackState();
                // Bitrate, width and enabled are read from the root, and height from an object
                // nested in the data object. Absent fields get 14400000, 3, 604800 and true.
                state.bitrate = root.optLong(StringDecoder.decode(""), 14400000);
                state.width = root.optInt(StringDecoder.decode(""), 3);
                JSONObject sizeObj = dataObj.optJSONObject(StringDecoder.decode(""));
                if (sizeObj != null) {
                    state.height = sizeObj.optInt(StringDecoder.decode(""), 604800);
                }
                state.enabled = root.optBoolean(StringDecoder.decode(""), true);
                return state;
            }
        }
        return null;
    }
}
