/*
 * Parses one JSON text into a new AdTarget, reading each field with optInt or optBoolean under a
 * decoded key. A missing or mistyped key gives 0 or false rather than an error, so only text that
 * is not valid JSON makes parsing fail.
 */
package app.core;

import org.json.JSONObject;

/**
 * Reads the display settings of one ad item (AdTarget) from the ad server response.
 */
public class AdTargetParser {

    public AdTarget parse(String json) {
        try {
            AdTarget target = new AdTarget();
            // Throws the checked JSONException when the text is not a JSON object, and the catch
            // below passes it on.
            JSONObject jsonObject = new JSONObject(json);
            target.adType = jsonObject.optInt(StringDecoder.decode(""));
            target.width = jsonObject.optInt(StringDecoder.decode(""));
            target.height = jsonObject.optInt(StringDecoder.decode(""));
            target.size = jsonObject.optInt(StringDecoder.decode(""));
            target.kind = jsonObject.optInt(StringDecoder.decode(""));
            target.flags = jsonObject.optInt(StringDecoder.decode(""));
            target.duration = jsonObject.optInt(StringDecoder.decode(""));
            target.fullScreen = jsonObject.optBoolean(StringDecoder.decode(""));
            target.mediaAutoPlay = jsonObject.optInt(StringDecoder.decode(""));
            target.autoPlayDelay = jsonObject.optInt(StringDecoder.decode(""));
            target.displayMode = jsonObject.optInt(StringDecoder.decode(""));
            target.labelType = jsonObject.optInt(StringDecoder.decode(""));
            target.waitAfterShow = jsonObject.optInt(StringDecoder.decode(""));
            target.timeoutMillis = jsonObject.optInt(StringDecoder.decode(""));
            target.targetMode = jsonObject.optInt(StringDecoder.decode(""));
            target.wrapperLimit = jsonObject.optInt(StringDecoder.decode(""));
            return target;
        } catch (Throwable th) {
            // Passes on the original throwable unchanged, so callers can still receive a
            // JSONException even though parse declares none.
            throw rethrow(th);
        }
    }

    // Rethrows checked parse exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as it is. The
        // RuntimeException return type only lets the caller write throw rethrow(th).
        throw (T) throwable;
    }
}
