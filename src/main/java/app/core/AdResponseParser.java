/*
 * Turns one JSON ad response into an AdContent by reading scalar fields, a Base64 creative and
 * four URL lists, and by handing nested objects to KeyValueJsonParser, JsonAdInfoParser and
 * JsonFlagsParser. It also reads a list of triples. When a Base64 XML field is present,
 * AdResponseParser2 parses it into a VastAd; its ad slots are appended to the triples, and its
 * impression URLs join the trackers unless ads were enabled in CmsAdPreferences when the parser
 * was built. Any failure leaves parse as an AdException: one already raised keeps its target, and
 * any other exception is mapped from the content type read so far.
 */
package app.core;

import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdResponseParser {

    /**
     * Not read by parse itself; it is only passed on to AdResponseParser2 when an XML ad is
     * present.
     */
    private String adJson;
    private CmsAdPreferences settings;
    /**
     * Read once at construction, so later preference changes do not affect this instance; when
     * false, parse merges the XML ad's impression URLs into the trackers.
     */
    private boolean fromSettings;
    /**
     * Null, or a wrapperLimit of zero or less, makes parse use parseAdXml; a positive wrapperLimit
     * selects parseAdUrl.
     */
    private AdTarget config;

    public AdResponseParser(String adJson, AdTarget config) {
        this.adJson = adJson;
        this.config = config;
        this.settings = new CmsAdPreferences(CmsAdContext.getContext());
        this.fromSettings = settings.isAdsEnabled();
    }

    /**
     * Always throws and never returns. Types 4 and 5 share the video error, and any other value,
     * including the 0 used when the field is missing or the JSON did not parse, gives the generic
     * parse error.
     */
    private void throwParseError(AdContent adContent) {
        switch (adContent.contentType) {
            case 1:
                throw new AdException(ActionTarget.ERROR_PARSE_HTMLAD_ERROR);
            case 2:
                throw new AdException(ActionTarget.ERROR_PARSE_RICHMEDIA_ERROR);
            case 3:
                throw new AdException(ActionTarget.ERROR_PARSE_NATIVEAD_ERROR);
            case 5:
                throw new AdException(ActionTarget.ERROR_PARSE_VIDEOAD_ERROR);
            case 4:
                throw new AdException(ActionTarget.ERROR_PARSE_VIDEOAD_ERROR);
            default:
                throw new AdException(ActionTarget.ERROR_PARSE_ERROR);
        }
    }

    /**
     * A parsed VAST ad counts as usable only if it exists, has a non-empty sessionId and a width
     * other than 0.
     */
    private boolean isUsableVideo(VastAd config) {
        return config != null && !TextUtils.isEmpty(config.sessionId) && config.width != 0;
    }

    public AdContent parse(String json) {
        AdContent adContent = new AdContent();
        try {
            JSONObject jsonObject = new JSONObject(json);
            adContent.title = jsonObject.optString(StringDecoder.decode(""));
            // Defaults to 0 when absent; this value also chooses the error that throwParseError
            // raises if a later step fails.
            adContent.contentType = jsonObject.optInt(StringDecoder.decode(""), 0);
            adContent.url = jsonObject.optString(StringDecoder.decode(""));
            adContent.trackingUrl = jsonObject.optString(StringDecoder.decode(""));
            adContent.clickThroughUrl = jsonObject.optString(StringDecoder.decode(""));
            // -1 marks a missing or non-numeric duration.
            adContent.duration = jsonObject.optDouble(StringDecoder.decode(""), -1);
            adContent.mimeType = jsonObject.optString(StringDecoder.decode(""));
            adContent.status = jsonObject.optInt(StringDecoder.decode(""));
            adContent.dspName = jsonObject.optString(StringDecoder.decode(""));
            String b64Data = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(b64Data)) {
                // Invalid Base64 throws IllegalArgumentException here, which the outer catch turns
                // into the content-type parse error; the bytes are read with the platform default
                // charset.
                byte[] data = Base64.decode(b64Data, Base64.DEFAULT);
                adContent.creative = new String(data);
                // save rich media creative to a file
                if (DebugFlags.enabled && Logger5.isEnabled() && adContent.contentType == 2 && !TextUtils.isEmpty(adContent.creative)) {
                    // Runs only when both debug switches are on and the content is rich media
                    // (type 2); the current time in the name gives each dump its own file.
                    String path = StringDecoder.decode("") + System.currentTimeMillis() + StringDecoder.decode("");
                    FileUtils.writeFile(adContent.creative, path);
                }
            }
            // click urls
            JSONArray clickUrlsObject = jsonObject.optJSONArray(StringDecoder.decode(""));
            // A missing array leaves the field null rather than empty, and any element that
            // getString rejects fails the whole parse.
            if (clickUrlsObject != null) {
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < clickUrlsObject.length(); i++) {
                    final String e = clickUrlsObject.getString(i);
                    urls.add(e);
                }
                adContent.clickUrls = urls;
            }
            // impression urls
            JSONArray impressionUrlsObject = jsonObject.optJSONArray(StringDecoder.decode(""));
            if (impressionUrlsObject != null) {
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < impressionUrlsObject.length(); i++) {
                    final String e = impressionUrlsObject.getString(i);
                    urls.add(e);
                }
                adContent.trackers = urls;
            }
            // tracker urls
            JSONArray trackerUrlsObject = jsonObject.optJSONArray(StringDecoder.decode(""));
            if (trackerUrlsObject != null) {
                ArrayList<String> urls = new ArrayList<>();
                for (int i = 0; i < trackerUrlsObject.length(); i++) {
                    urls.add(trackerUrlsObject.getString(i));
                }
                adContent.trackerUrls = urls;
            }
            // error urls
            JSONArray errorUrlsObject = jsonObject.optJSONArray(StringDecoder.decode(""));
            if (errorUrlsObject != null) {
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < errorUrlsObject.length(); i++) {
                    final String e = errorUrlsObject.getString(i);
                    urls.add(e);
                }
                adContent.errorUrls = urls;
            }
            // metadata
            final JSONObject metadataObject = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (metadataObject != null) {
                // Metadata and extras are re-serialized to a string and parsed into a
                // StartupResponse by the same key/value parser.
                KeyValueJsonParser responseParser = new KeyValueJsonParser();
                StartupResponse response = responseParser.parse(metadataObject.toString());
                adContent.metadata = response;
            }
            // extras
            final JSONObject extrasObject = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (extrasObject != null) {
                KeyValueJsonParser responseParser = new KeyValueJsonParser();
                StartupResponse response = responseParser.parse(extrasObject.toString());
                adContent.extras = response;
            }
            // ad info
            final JSONObject adInfoObject = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (adInfoObject != null) {
                JsonAdInfoParser responseParser = new JsonAdInfoParser();
                AdAssetInfo adInfo = responseParser.parseAdInfo(adInfoObject.toString());
                adContent.adInfo = adInfo;
            }
            // flags
            final JSONObject flagsObject = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (flagsObject != null) {
                JsonFlagsParser responseParser = new JsonFlagsParser();
                AdDisplayState flags = responseParser.parseFlags(flagsObject.toString());
                adContent.flags = flags;
            }
            // triples
            List<Triple> triples = new ArrayList<>();
            JSONArray triplesObject = jsonObject.optJSONArray(StringDecoder.decode(""));
            if (triplesObject != null) {
                for (int i = 0; i < triplesObject.length(); i++) {
                    // Each entry is guarded on its own: one that is not an object or lacks the
                    // required slot id is skipped without failing the parse, while requestId and
                    // advertId are optional.
                    try {
                        final JSONObject tripleObject = triplesObject.getJSONObject(i);
                        String requestId = tripleObject.optString(StringDecoder.decode(""));
                        String adSlotId = tripleObject.getString(StringDecoder.decode(""));
                        String advertId = tripleObject.optString(StringDecoder.decode(""));
                        Triple e = new Triple(requestId, adSlotId, advertId);
                        triples.add(e);
                    } catch (Exception e) {
                        // skip malformed entries
                    }
                }
            }
            adContent.triples = triples;
            // xml
            adContent.xmlBase64 = jsonObject.optString(StringDecoder.decode(""));
            // parse ad from xml
            if (!TextUtils.isEmpty(adContent.xmlBase64)) {
                adContent.xml = new String(Base64.decode(adContent.xmlBase64, Base64.DEFAULT));
                AdResponseParser2 vastParser2 = new AdResponseParser2(this.adJson, this.settings, config);
                // With config null, allowAdUrl is false, so parseAdXml is used.
                final boolean allowAdUrl = config != null && config.wrapperLimit > 0;
                if (allowAdUrl) {
                    adContent.adConfig = vastParser2.parseAdUrl(adContent.xml);
                } else {
                    adContent.adConfig = vastParser2.parseAdXml(adContent.xml);
                }
                // move the parsed ad's triples into the ad content
                if (adContent.adConfig.adSlots != null) {
                    adContent.triples.addAll(adContent.adConfig.adSlots);
                    adContent.adConfig.adSlots = null;
                }

                // Raised inside the try; the catch rethrows it with the same target.
                if (!isUsableVideo(adContent.adConfig)) {
                    throw new AdException(ActionTarget.ERROR_PARSE_VIDEO_NO_USABLE_VIDEO);
                }

                if (!fromSettings) {
                    // merge impression trackers from the parsed ad into the ad content
                    if (adContent.trackers == null) {
                        // With no trackers from the JSON, the VAST list itself is taken over;
                        // otherwise its entries are appended, and the field is then cleared on the
                        // VAST ad.
                        adContent.trackers = adContent.adConfig.impressionUrls;
                    } else {
                        adContent.trackers.addAll(adContent.adConfig.impressionUrls);
                    }
                    adContent.adConfig.impressionUrls = null;
                }
            }
        } catch (Exception e) {
            // An AdException is replaced by a new one with the same target, while JSON, Base64 and
            // other errors go through throwParseError. For example, malformed JSON fails before
            // contentType is read, so the generic error results.
            if (e instanceof AdException) {
                AdException originalException = ((AdException) e);
                AdException adException = new AdException(originalException.getTarget());
                throw adException;
            }
            throwParseError(adContent);
        }
        // Reached only when parsing finished without any exception.
        return adContent;
    }
}
