/*
 * Adapts a TrackerHostConfig to the AdSdkSettings interface, mapping each getter to one host
 * value. Some values get a decoded prefix, and the session id is turned into text. Availability is
 * decided apart from the host, from a stored flag on the Tracker writer and the region resolved
 * for the device.
 */
package app.core;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TrackerConfigSettings implements AdSdkSettings {

    private final TrackerHostConfig source;

    public TrackerConfigSettings(TrackerHostConfig source) {
        // Fails at once on a null source, so the getters can call it without checks.
        Intrinsics.checkNotNull(source, StringDecoder.decode(""));
        this.source = source;
    }

    @Override public String getKey() { return source.getBundleId(); }

    /**
     * getSessionId returns an int, so this yields its decimal text; for example 42 gives "42".
     */
    @Override public String getName() { return String.valueOf(source.getSessionId()); }

    @Override public String getPath() { return source.getAgentName(); }

    @Override public String getTag() { String s = source.getUserId(); return StringDecoder.decode("") + s; }

    @Override public String getColor() { return source.getDeviceId(); }

    @Override public String getSource() { return source.getPlatform(); }

    @Override public String getCoverUrl() { return source.getAppId(); }

    /**
     * The only getter that does not read the host; it returns a fixed decoded value.
     */
    @Override public String getImageUrl() { return StringDecoder.decode(""); }

    @Override public String getLinkUrl() { String s = source.getSdkVersion(); return StringDecoder.decode("") + s; }

    @Override public String getDescription() { String s = source.getLocale(); return StringDecoder.decode("") + s; }

    @Override public boolean isVisible() { return source.isTrackingAllowed(); }

    @Override public boolean isAvailable(Context context) {
        // Both checks below run on every call; nothing is cached.
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
        // Requires the stored flag, then compares the resolved region case-insensitively.
        return Tracker.INSTANCE.getWriter().shouldRequestAd(Tracker.INSTANCE.getCodeMain(),			false) && !StringsKt.equals(StringDecoder.decode(""), CountryResolver.INSTANCE.resolveRegion(context), true);
    }

    @Override public String getTitle() { return source.getClientKey(); }

    @Override public String getCategory() { return source.getAppVersion(); }

    @Override public String getSubtitle() { return source.getOsName(); }

    @Override public TitleProvider getPlacement() { return source.getDeviceInfo(); }
}
