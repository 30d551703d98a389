package app.core;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Companion ad of a VAST video ad: its size, its resource (static url with type, html or
 * iframe url), its click-through id and its click and impression tracking urls.
 */
public class LinearAd {
    public String id;
    public int width;
    public int height;

    public String prefix;
    public String value;
    public String html;
    public String fallbackUrl;

    public String title;
    public String subtitle;
    public String label;

    public String sourceTitle;
    public String header;
    public String format;
    public String extra;

    public ArrayList<String> clickUrls = new ArrayList<String>();
    public ArrayList<String> impressionUrls = new ArrayList<String>();

    public boolean isValid() {
        return !TextUtils.isEmpty(value) || !TextUtils.isEmpty(html) || !TextUtils.isEmpty(fallbackUrl)
                || !TextUtils.isEmpty(title) || !TextUtils.isEmpty(subtitle) || !TextUtils.isEmpty(label)
                || !TextUtils.isEmpty(sourceTitle) || !TextUtils.isEmpty(header) || !TextUtils.isEmpty(format);
    }

    public boolean isPlayable() {
        return width > 0 && height > 0 && isValid();
    }
}
