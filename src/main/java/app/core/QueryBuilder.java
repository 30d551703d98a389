/*
 * Fills placeholders in a list of URL templates and sends each resulting URL through
 * RequestScheduler.postForm. The constructor records a timestamp and a random cache-busting
 * number. The setters add language, error code and creative values and return this for chaining,
 * so every value must be set before substitutePlaceholders runs. A value left null keeps its
 * placeholder in the URL.
 */
package app.core;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class QueryBuilder {

    private List<String> templateKeys;
    private Map<ParamKey, String> resolvedParams;

    public QueryBuilder(final List<String> urls) {
        Checks.checkNotNull(urls, StringDecoder.decode(""));

        templateKeys = urls;
        resolvedParams = new HashMap<>();
        resolvedParams.put(ParamKey.TIMESTAMP, formatTimestamp());
        resolvedParams.put(ParamKey.CACHEBUSTING, randomNonce());
    }

    private String formatTimestamp() {
        String result;
        final String pattern = StringDecoder.decode("");
        try {
            Locale locale = Locale.getDefault();
            SimpleDateFormat fmt = new SimpleDateFormat(pattern, locale);
            TimeZone tz = TimeZone.getDefault();
            fmt.setTimeZone(tz);

            // Takes characters 3 to 5 of the zone's short name, so a short name of "GMT-08:00"
            // gives "-08". A name shorter than six characters throws, and the catch then returns
            // null.
            final String rawOffset = tz.getDisplayName(false, TimeZone.SHORT).substring(4 - 1, 7 - 1);
            long now = System.currentTimeMillis();
            result = fmt.format(new Date(now)) + rawOffset;
        } catch (Exception ex) {
            Logger5.logException(ex);
            return null;
        }
        // The combined text is URL-encoded so it can sit in a query. An encoding failure also
        // yields null.
        String enc = StringDecoder.decode("");
        try {
            result = URLEncoder.encode(result, enc);
        } catch (Exception ex) {
            Logger5.logException(ex);
            return null;
        }
        return result;
    }

    private String randomNonce() {
        String nonce;
        try {
            Locale locale = Locale.getDefault();
            nonce = String.format(locale, StringDecoder.decode(""),
                        Math.round(Math.random() * 100000000L + 0));
        } catch (Exception ex) {
            Logger5.logException(ex);
            return null;
        }
        return nonce;
    }

    public QueryBuilder setEncodedValue(final String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                String encoded = URLEncoder.encode(value, StringDecoder.decode(""));
                resolvedParams.put(ParamKey.LANGUAGE, encoded);
            } catch (Exception ex) {
                Logger5.logException(ex);
            }
        }
        return this;
    }

    public QueryBuilder setPayload(final ErrorCode errorCode) {
        if (errorCode != null) {
            // The error code value goes in as given, unlike the two string setters, which
            // URL-encode theirs and ignore null or empty input.
            resolvedParams.put(ParamKey.ERRORCODE, errorCode.a());
        }
        return this;
    }

    public QueryBuilder setEncodedName(final String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                String encoded = URLEncoder.encode(value, StringDecoder.decode(""));
                resolvedParams.put(ParamKey.CREATIVE, encoded);
            } catch (Exception ex) {
                Logger5.logException(ex);
            }
        }
        return this;
    }

    public void substitutePlaceholders() {
        try {
            for (String url : templateKeys) {
                if (!TextUtils.isEmpty(url)) {
                    for (ParamKey key : ParamKey.values()) {
                        String value = resolvedParams.get(key);
                        if (value != null) {
                            StringBuilder sb = new StringBuilder();
                            String prefix = StringDecoder.decode("");
                            String postfix = StringDecoder.decode("");
                            // Each marker is the decoded prefix, the enum constant's name and the
                            // decoded postfix. replaceAll treats it as a regular expression and
                            // replaces every match in the template.
                            sb.append(prefix).append(key.name()).append(postfix);
                            url = url.replaceAll(sb.toString(), value);
                        }
                    }
                    // Empty templates are skipped. One exception anywhere ends the whole loop, so
                    // later templates are not posted.
                    RequestScheduler.postForm(url, null);
                }
            }
        } catch (Exception ex) {
            Logger5.logException(ex);
        }
    }

}
