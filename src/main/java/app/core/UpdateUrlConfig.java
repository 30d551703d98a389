/*
 * Singleton that works out the server URI for the upgrade flow and derives host, scheme and port
 * from it. parseUri picks its source in priority order: a value saved in settings, then the
 * configured domain, then the region default from getDomain. resolveUrl adds a prefix when one is
 * missing. isSecure, getProtocol, getPort and getHost2 re-parse on every call, so changes to
 * settings or config take effect at once.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UpdateUrlConfig {
    private static String cachedHost;
    public static final UpdateUrlConfig INSTANCE;
    private static String baseUrl;
    private static int defaultPort;
    private static String httpScheme;
    private static String secureScheme;
    private static int securePort;
    private static String backupUrl;
    private static String url;

    private UpdateUrlConfig() {
    }

    /**
     * If RegionResolver throws IllegalArgumentException, a new ContextModule provider is installed
     * and the lookup is retried once; a second failure propagates.
     */
    private final String getDomain() {
        try {
            return RegionResolver.getBaseUrl();
        } catch (IllegalArgumentException e) {
            RegionResolver.setProvider(new ContextModule(null, 1, null));
            return RegionResolver.getBaseUrl();
        }
    }

    public final String getUrl() {
        return url;
    }

    /**
     * The app's secret for the activation server (a hidden string).
     */
    public final String getSecret() {
        return StringDecoder.decode("");
    }

    public final String getHostName() {
        String host = this.getDomain();
        AppConfig.DavinciConfig davinciConfig = AppHolder.services.getConfig().getDavinci();
        // Prefer the host of a configured stat URL over the default domain.
        if (davinciConfig != null && !TextUtils.isEmpty((CharSequence) davinciConfig.getSspstatUrl()) && !Intrinsics.areEqual(cachedHost, davinciConfig.getSspstatUrl())) {
            String url = davinciConfig.getSspstatUrl();
            if (url == null) {
                Intrinsics.throwNpe();
            }

            Uri uri = Uri.parse(this.resolveUrl(url));
            Intrinsics.checkNotNull(uri, StringDecoder.decode(""));
            String parsedHost = uri.getHost();
            // If the parsed URI has no host, the default domain is kept.
            if (!TextUtils.isEmpty((CharSequence) parsedHost)) {
                Intrinsics.checkNotNull(parsedHost, StringDecoder.decode(""));
                host = parsedHost;
            }
        }

        return host;
    }

    public final String getHost2() {
        String host;
        try {
            // Any parse or lookup failure is logged and replaced by RegionResolver's base URL
            // directly, without getDomain's provider retry.
            host = this.parseUri().getHost();
        } catch (Exception e) {
            ErrorLog.log((Throwable) e);
            host = RegionResolver.getBaseUrl();
        }

        return host;
    }

    private final Uri parseUri() {
        // The url field serves here as the settings key; a saved non-empty value overrides every
        // other source.
        String domain = SettingsStore2.FACTORY.getSettings().getString(url, "");
        if (domain != null && domain.length() > 0) {
            Uri uri = Uri.parse(INSTANCE.resolveUrl(domain));
            Intrinsics.checkNotNull(uri, StringDecoder.decode(""));
            return uri;
        } else {
            domain = this.getDomain();
            AppConfig appConfig = AppHolder.services.getConfig();
            AppConfig.DavinciConfig davinciConfig = appConfig.getDavinci();
            // The configured domain is skipped when it is missing, empty or equal to cachedHost.
            if (davinciConfig == null || TextUtils.isEmpty((CharSequence) davinciConfig.getDomain()) || Intrinsics.areEqual(cachedHost, davinciConfig.getDomain())) {
                Uri uri = Uri.parse(this.resolveUrl(domain));
                Intrinsics.checkNotNull(uri, StringDecoder.decode(""));
                return uri;
            } else {
                String configuredDomain = davinciConfig.getDomain();
                if (configuredDomain == null) {
                    Intrinsics.throwNpe();
                }

                Uri uri = Uri.parse(this.resolveUrl(configuredDomain));
                Intrinsics.checkNotNull(uri, StringDecoder.decode(""));
                return uri;
            }
        }
    }

    public final String getProtocol() {
        // Secure connections return baseUrl, the same prefix resolveUrl adds to bare values; all
        // other connections return httpScheme.
        return this.isSecure() ? baseUrl : httpScheme;
    }

    public final boolean isSecure() {
        Uri url = this.parseUri();
        String scheme = url.getScheme();
        // A URI without a scheme counts as secure. Otherwise the scheme must start with
        // secureScheme, compared case-sensitively.
        return scheme == null || scheme.length() == 0 || StringsKt.startsWith(scheme, secureScheme, false);
    }

    private final String resolveUrl(String url) {
        // Only values that start with neither httpScheme nor baseUrl get baseUrl prepended, so an
        // already prefixed value is returned unchanged.
        return !StringsKt.startsWith(url, httpScheme, false) && !StringsKt.startsWith(url, baseUrl, false) ? baseUrl + url : url;
    }

    public final int getPort(boolean secure) {
        Uri uri = this.parseUri();
        int port = uri.getPort();
        int result;
        // Uri.getPort gives -1 when the URI has no port. In that case the caller's flag, not
        // isSecure, picks 443 or 80. Example: a URI ending in :8080 returns 8080 whatever the
        // flag.
        if (port == -1) {
            result = secure ? securePort : defaultPort;
        } else {
            result = uri.getPort();
        }

        return result;
    }

    static {
        defaultPort = 80;
        securePort = 443;
        cachedHost = StringDecoder.decode("");
        httpScheme = StringDecoder.decode("");
        baseUrl = StringDecoder.decode("");
        backupUrl = StringDecoder.decode("");
        secureScheme = StringDecoder.decode("");
        url = StringDecoder.decode("");
        INSTANCE = new UpdateUrlConfig();
        cachedHost = StringDecoder.decode("");
        httpScheme = StringDecoder.decode("");
        baseUrl = StringDecoder.decode("");
        backupUrl = StringDecoder.decode("");
        secureScheme = StringDecoder.decode("");
        defaultPort = 80;
        securePort = 443;
        url = StringDecoder.decode("");
    }
}
