/*
 * Reads a label and two boolean flags from JSON into an AdDisplayState, rethrowing any failure
 * unchanged through the same unchecked rethrow helper.
 */
package app.core;

import org.json.JSONObject;

public class JsonFlagsParser {

    public AdDisplayState parseFlags(String jsonString) {
        try {
            AdDisplayState adDisplayState = new AdDisplayState();
            JSONObject jsonObject = new JSONObject(jsonString);

            adDisplayState.label = jsonObject.optString(StringDecoder.decode(""));
            // optBoolean gives false for missing or non-boolean values, so absent flags read as
            // not visible and not loaded.
            adDisplayState.visible = jsonObject.optBoolean(StringDecoder.decode(""));
            adDisplayState.loaded = jsonObject.optBoolean(StringDecoder.decode(""));

            return adDisplayState;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // 不声明受检异常，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
