/*
 * Turns one JSON ad description into a ConfigData. Scalar fields are read with defaults, and the
 * source code is mapped to an AdEvents value. Nested objects go to AdTargetParser and then
 * AdResponseParser. The target is parsed first because the response parser is built with
 * config.target, which is null when the target object is absent. The parser's extractor is
 * attached to each result, and any failure is rethrown unchanged.
 */
package app.core;

import org.json.JSONObject;

public class AdParser {
    private String baseUrl;
    private AdExtras extractor;

    public AdParser(String baseUrl, AdExtras extractor) {
        this.baseUrl = baseUrl;
        this.extractor = extractor;
    }

    public ConfigData parseAd(String json) {
        try {
            ConfigData config = new ConfigData();
            JSONObject obj = new JSONObject(json);
            // The whole raw JSON text is kept as the label, not a single field.
            config.label = json;
            config.ratio = obj.optDouble(StringDecoder.decode(""), 0);
            config.level = obj.optInt(StringDecoder.decode(""), 0);
            config.type = obj.optString(StringDecoder.decode(""), "");
            config.priority = obj.optInt(StringDecoder.decode(""), 5);
            config.count = obj.optInt(StringDecoder.decode(""), 5);
            config.active = obj.optBoolean(StringDecoder.decode(""), true);
            config.source = AdEvents.fromCode(obj.optInt(StringDecoder.decode(""), 0));
            // enabled is only ever set to true here. For other sources it keeps the initial value
            // of ConfigData.
            if (config.source == AdEvents.PRIMARY_ENABLED || config.source == AdEvents.SECONDARY_ENABLED) {
                config.enabled = true;
            }
            // 解析 target
            JSONObject targetJson = obj.optJSONObject(StringDecoder.decode(""));
            if (targetJson != null) {
                AdTargetParser targetParser = new AdTargetParser();
                config.target = targetParser.parse(targetJson.toString());
            }
            // 解析 owner
            JSONObject originJson = obj.optJSONObject(StringDecoder.decode(""));
            if (originJson != null) {
                AdResponseParser originParser = new AdResponseParser(baseUrl, config.target);
                config.owner = originParser.parse(originJson.toString());
            }
            config.extra = extractor;
            return config;
        } catch (Throwable thrown) {
            // rethrow never returns, so the original exception, checked or not, leaves parseAd
            // without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked parse exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
