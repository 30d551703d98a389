package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Creative part of an in-house ad item (the "owner" of an ad item): content type, creative
 * markup, click-through data, tracking urls and, for video ads, the parsed VAST config.
 */
public class AdContent {
    public String id;
    public String title;
    public int contentType;
    public String url;
    public String trackingUrl;
    public String clickThroughUrl;
    public double duration;
    public String mimeType;
    public int status;
    public String dspName;
    public String creative;
    public List<String> clickUrls;
    public List<String> trackers;
    public ArrayList<String> trackerUrls;
    public List<String> errorUrls;
    public StartupResponse metadata;
    public StartupResponse extras;
    public AdAssetInfo adInfo;
    public AdDisplayState flags;
    public List<Triple> triples;
    public String xmlBase64;
    public String xml;
    public VastAd adConfig;
}
