/*
 * parse builds an AdExtras from a JSON string. tags stays null when the array is absent, and any
 * parse failure escapes unchecked through rethrow.
 */
package app.core;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the shared extra data of an ad server response (AdExtras).
 */
public class AdJsonParser {

    public AdExtras parse(String json) {
        try {
            AdExtras extras = new AdExtras();
            JSONObject jsonObject = new JSONObject(json);
            JSONArray tagsJson = jsonObject.optJSONArray(StringDecoder.decode(""));
            if (tagsJson != null) {
                extras.tags = new ArrayList<>();
                for (int i = 0; i < tagsJson.length(); i++) {
                    extras.tags.add(tagsJson.getString(i));
                }
            }
            return extras;
        } catch (Throwable th) {
            // The throw keyword here never runs, because rethrow itself throws the original
            // exception unchanged.
            throw rethrow(th);
        }
    }

    // Rethrows checked parse exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
