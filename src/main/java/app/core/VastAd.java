/*
 * A data holder for one parsed ad: size, format, priority, refresh interval, lists of click,
 * impression and close urls, named parameter lists, placement details and slot triples. All fields
 * are public and set by the caller. Each list and map field starts empty rather than null, so
 * readers can iterate it without a null check.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VastAd {
    public String appId;
    public String template;
    public LinearAd layout;
    public String format;
    public int priority;
    public int width;
    public int height;
    public int refreshInterval;

    public String clientVersion;
    public ArrayList<String> clickUrls = new ArrayList<String>();
    public ArrayList<String> impressionUrls = new ArrayList<String>();
    public ArrayList<String> closeUrls = new ArrayList<String>();
    public Map<String, ArrayList<String>> paramsByKey = new HashMap<String, ArrayList<String>>();

    public String placement;
    public String region;
    public String language;
    public List<String> trackers = new ArrayList<String>();

    public String slotKey;
    public String label;
    public String sessionId;
    public List<Triple> adSlots = new ArrayList<Triple>();

    /**
     * Returns the stored list itself, so changes to it change the map's entry. For a missing key
     * it returns a new empty list that is not stored, so anything added to that list is lost.
     */
    public List<String> getParamList(String key) {
        List<String> list = paramsByKey.get(key);
        if (list == null) {
            return new ArrayList<String>();
        }
        return list;
    }
}
