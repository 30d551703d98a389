/*
 * Holds one ad response: a VAST-style JSON object, a per-ad JSON object and the SDK context,
 * stamped with its creation time in milliseconds. Video types and format are read from the VAST
 * object. Zone id, type and size are read from the ad object to build a directly loaded AdZone.
 * Items start empty and are filled through the list that getItems exposes.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class AdData
{

    /**
     * The first JSON argument becomes the VAST response and the second the ad JSON; both are
     * JSONObject, so swapping them compiles but sends every lookup to the wrong object.
     */
    public AdData(JSONObject jsonobject, JSONObject jsonobject1, SdkContext sdkcontext)
    {
        sdk = sdkcontext;
        vastResponse = jsonobject;
        adJson = jsonobject1;
        items = new ArrayList<>();
        creationTime = System.currentTimeMillis();
    }

    public List<String> getPreferredVideoTypes()
    {
        // Any parsed entry replaces the defaults entirely; the four built-in types come back only
        // when the parsed list is empty.
        List<String> list = ListParser.parse(JsonUtils.getString(vastResponse, "vast_preferred_video_types", (String)null, (Sdk)null));
        if (list.isEmpty())
        {
            return DEFAULT_VIDEO_TYPES;
        } else
        {
            return list;
        }
    }

    public AdZone createAd()
    {
        // All three keys come from adJson, not vastResponse; each lookup falls back to null when
        // the key is absent.
        String s = JsonUtils.getString(adJson, "zone_id", (String)null, (Sdk)sdk);
        AdType adtype = AdType.fromString(JsonUtils.getString(adJson, "ad_type", (String)null, (Sdk)sdk));
        AdSize adsize = AdSize.fromString(JsonUtils.getString(adJson, "ad_size", (String)null, (Sdk)sdk));
        return AdZone.of(adsize, adtype, LoadMethod.DIRECT, s, sdk);
    }

    public JSONObject getAdJson()
    {
        return adJson;
    }

    public long getCreationTime()
    {
        return creationTime;
    }

    public int getFormat()
    {
        return AdFormats.fromJson(vastResponse);
    }

    public List<AdItem> getItems()
    {
        // Returns the live list, so entries added by callers also change size().
        return items;
    }

    public JSONObject getVastResponse()
    {
        return vastResponse;
    }

    public int size()
    {
        return items.size();
    }

    /**
     * Arrays.asList gives a fixed-size list that every fallback call shares, so adding to the
     * returned list throws UnsupportedOperationException.
     */
    private static final List<String> DEFAULT_VIDEO_TYPES = Arrays.asList(new String[] {
        "video/mp4", "video/webm", "video/3gpp", "video/x-matroska"
    });
    private final JSONObject adJson;
    protected List<AdItem> items;
    private final long creationTime;
    private final SdkContext sdk;
    private final JSONObject vastResponse;

}
