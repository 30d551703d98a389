/*
 * Picks a service region (US, EU or AP) and returns that region's domain, base URL and numeric id,
 * reading everything from a static provider that setProvider must install first. resolveRegion
 * tries a region id saved in RegionPrefs, then the operator string, then the locale string, and
 * falls back to US. An enabled provider's non-null overrides replace these results through
 * firstNonNull. refreshRegion writes the resolved id back to RegionPrefs, so later resolutions
 * read it first.
 */
package app.core;

import android.text.TextUtils;

import java.util.Arrays;
import kotlin.text.Regex;
import kotlin.jvm.internal.StringCompanionObject;

public final class RegionResolver {

    /**
     * Lets the static methods reach the private helpers.
     */
    public static final RegionResolver instance = new RegionResolver();

    /**
     * Static and shared by every caller; unset until setProvider runs, and the helpers that call
     * checkProvider throw IllegalArgumentException while it is null.
     */
    private static ProviderBase provider;

    private RegionResolver() {
    }

    public static final String getDomain() {
        return getDomainFor(resolveRegion(true));
    }

    public static final String getBaseUrl() {
        return getUrl(resolveRegion(true));
    }

    /**
     * Starts from CarrierLocaleInfo's operator value for the provider's context; when the provider
     * is enabled, a non-null getSubtitle value replaces it.
     */
    private final String getHostName() {
        String _host;
        checkProvider();
        _host = CarrierLocaleInfo.getNetworkOperator(provider.getContext());
        if (provider.isEnabled()) {
            _host = (String) firstNonNull(provider.getSubtitle(), _host);
        }
        return _host;
    }

    private final String getHostAlias() {
        String _alias;
        checkProvider();
        _alias = CarrierLocaleInfo.getLocale(provider.getContext());
        if (provider.isEnabled()) {
            _alias = (String) firstNonNull(provider.getDisplayName(), _alias);
        }
        return _alias;
    }

    /**
     * Returns null unless the host name is non-empty, matches the pattern and has 5 or 6
     * characters. A prefix found in list one gives EU, in list two gives AP, otherwise US; for
     * example, a 6-character value whose prefix is in neither list yields US. binarySearch needs
     * each list sorted.
     */
    private final Region regionFromCode() {
        String region;
        Region result = null;
        if (!TextUtils.isEmpty(getHostName())
            && new Regex(StringDecoder.decode("")).matches(getHostName())
            && getHostName().length() >= 5
            && getHostName().length() <= 6) {
            // the first three characters pick the region list
            region = getHostName().substring(0, 3);
            result = Region.US;
            if (Arrays.binarySearch(RegionCodeTables.INSTANCE.getListOne(), region) >= 0) {
                result = Region.EU;
            } else if (Arrays.binarySearch(RegionCodeTables.INSTANCE.getListTwo(), region) >= 0) {
                result = Region.AP;
            }
        }
        return result;
    }

    /**
     * Same scheme as regionFromCode, but the whole alias is searched in lists three and four; a
     * null or empty alias gives null so resolution moves on.
     */
    private final Region regionFromCountry() {
        Region result = null;
        if (!TextUtils.isEmpty(getHostAlias())) {
            result = Region.US;
            if (Arrays.binarySearch(RegionCodeTables.INSTANCE.getListThree(), getHostAlias()) >= 0) {
                result = Region.EU;
            } else if (Arrays.binarySearch(RegionCodeTables.INSTANCE.getListFour(), getHostAlias()) >= 0) {
                result = Region.AP;
            }
        }
        return result;
    }

    /**
     * Rejecting null here means later lookups fail only when no provider was ever set.
     */
    public static final void setProvider(ProviderBase base) {
        if (base == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        provider = base;
    }

    private final void checkProvider() {
        if (provider == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
    }

    public static final String getUrl(Region region) {
        String url = provider.getInfo(region).getSubject();
        if (provider.isEnabled()) {
            url = (String) instance.firstNonNull(provider.getDisplayNameFor(region), url);
        }
        return url;
    }

    /**
     * z selects the endpoint's level, otherwise its code; an enabled provider's non-null
     * getVersionCode(region, z) wins.
     */
    public static final int getRegionId(Region region, boolean z) {
        RegionEndpoint info = provider.getInfo(region);
        int num = z ? info.getLevel() : info.getCode();

        if (provider.isEnabled()) {
            num = (Integer) instance.firstNonNull(provider.getVersionCode(region, z), num);
        }
        return num;
    }

    public static final String getFormattedUrl(boolean z) {
        return formatInfo(resolveRegion(true), z);
    }

    /**
     * The label chosen by z, the region URL and the id from getRegionId with the same z fill the
     * decoded format pattern in that order.
     */
    public static final String formatInfo(Region region, boolean z) {
        String obj = StringDecoder.decode(z ? "" : "");
        String url = getUrl(region);
        int id = getRegionId(region, z);
        StringCompanionObject localeHolder = StringCompanionObject.INSTANCE;
        String versionCode = StringDecoder.decode("");
        Object[] objArr = {obj, url, Integer.valueOf(id)};
        String format = String.format(versionCode, Arrays.copyOf(objArr, objArr.length));
        return format;
    }

    public static final String getDomainFor(Region region) {
        String domain = provider.getInfo(region).getTitle();
        if (provider.isEnabled()) {
            domain = (String) instance.firstNonNull(provider.getSubtitleFor(region), domain);
        }
        return domain;
    }

    // stored region first, then operator code, then locale, then US
    public static final Region resolveRegion(boolean z) {
        instance.checkProvider();

        Region region = null;
        if (z) {
            // With z false the saved id is ignored, so only operator, locale, US fallback or
            // override decide.
            region = instance.regionFromId(RegionPrefs.loadInt(provider.getContext(), 0));
        }
        if (region == null) {
            region = instance.regionFromCode();
        }
        if (region == null) {
            region = instance.regionFromCountry();
        }
        if (region == null) {
            region = Region.US;
        }

        // Applied last, so an enabled provider's getPriority beats even the saved region.
        if (provider.isEnabled()) {
            region = (Region) instance.firstNonNull(provider.getPriority(), region);
        }
        return region;
    }

    public static final void refreshRegion(boolean z) {
        instance.checkProvider();

        // A stored 0 counts as nothing saved. With z true this saves only when nothing is stored,
        // keeping an earlier choice; with z false it always recomputes without the stored id and
        // overwrites it.
        if (RegionPrefs.loadInt(provider.getContext(), 0) == 0 || !z) {
            RegionPrefs.saveInt(provider.getContext(), resolveRegion(z).getRegion());
        }
    }

    /**
     * Unknown ids, including the default 0 unless a region uses it, give null so resolveRegion
     * falls through to detection.
     */
    private final Region regionFromId(int i) {
        Region result = null;
        if (i == Region.US.getRegion()) {
            result = Region.US;
        } else if (i == Region.EU.getRegion()) {
            result = Region.EU;
        } else if (i == Region.AP.getRegion()) {
            result = Region.AP;
        }
        return result;
    }

    // returns the override when present, otherwise the fallback
    private final <T> T firstNonNull(T t, T t2) {
        return t == null ? t2 : t;
    }
}
