/*
 * Builds android Uri values whose authority is the app's package name plus AUTHORITY_SUFFIX, with
 * the given key as the single path segment. buildUri checks its arguments, looks up uriCache by
 * key, and builds a new Uri only when no entry is found.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

public final class UriFactory {
    public static final String
            SCHEME    = StringDecoder.decode(""),
            PATH = StringDecoder.decode(""),
            NAME    = StringDecoder.decode(""),
            TAG         = StringDecoder.decode(""),
            AUTHORITY_SUFFIX = StringDecoder.decode("");


    private static final HashMap<String, Uri> uriCache = new HashMap<>();

    public static final UriFactory INSTANCE = new UriFactory();

    private UriFactory() {}
    /** Builds a uri with the package-based authority and the key as path. */
    public Uri buildUri (final Context ctx, String key) {
        // An empty or null key is rejected before the context is checked.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if (ctx == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        // A cached entry for this key is returned as is, without rebuilding it for the given
        // context.
        Uri cachedUri = uriCache.get(key);
        if (cachedUri == null) {
            Uri.Builder b = new Uri.Builder()
                    .scheme(StringDecoder.decode(""))
                    .authority(authorityFor(ctx))
                    .appendPath(key);
            cachedUri = b.build();
        }
        return cachedUri;
    }


    /** Build authority from runtime package (no hard-coded package name). */
    private String authorityFor(final Context context) {
        // The authority comes from the running package, so it follows whatever package the app is
        // installed under.
        return context.getPackageName() + AUTHORITY_SUFFIX;
    }
}
