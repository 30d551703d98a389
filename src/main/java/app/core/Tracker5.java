/*
 * Adds shared session, process and device fields to analytics events and sends them to Reporter
 * and to an optional mirror listener. track always uses the primary category, while trackFiltered
 * uses it only for categories in the static whitelist and uses the fallback category otherwise.
 * Both end in send, which does nothing while the instance config is disabled and writes straight
 * into the caller's map, so that map must be mutable.
 */
package app.core;

import android.os.Build;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Tracker5 {
    /**
     * Both categories are assigned twice in the static block, and the later assignments are the
     * values used.
     */
    private static String primaryCategory;
    private static String fallbackCategory;
    public static final DefaultsHolder defaults;
    /**
     * Null until setListener runs, and send only mirrors events once it is set.
     */
    private TrackerEventMirror listener;
    private static final String[] whitelistKeys;

    private final TrackerHostConfig config;
    private static HashSet<String> whitelist;

    static {
        primaryCategory = StringDecoder.decode("");
        fallbackCategory = StringDecoder.decode("");
        defaults = new DefaultsHolder(null);
        primaryCategory = StringDecoder.decode("");
        fallbackCategory = StringDecoder.decode("");
        whitelistKeys = new String[]{StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode("")};
        whitelist = new HashSet<>();

        HashSet<String> hashSet = whitelist;
        if (hashSet == null) { Intrinsics.throwNpe(); }
        String[] strArr = whitelistKeys;
        // Arrays.copyOf makes a same-length copy, so every whitelist key is added, with equal keys
        // collapsing in the set.
        hashSet.addAll(Arrays.asList(Arrays.copyOf(strArr, strArr.length)));
    }

    /**
     * This config only gates send, while the session id comes from the global Tracker config.
     */
    public Tracker5(TrackerHostConfig config) {
        Intrinsics.checkNotNullParameter(config, StringDecoder.decode(""));
        this.config = config;
    }

    public final void setListener(TrackerEventMirror listener1) {
        Intrinsics.checkNotNullParameter(listener1, StringDecoder.decode(""));
        this.listener = listener1;
    }

    public final void track(String category, Map<String, Object> params) {
        Intrinsics.checkNotNullParameter(category, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(params, StringDecoder.decode(""));
        send(category, params, primaryCategory);
    }

    public final void trackFiltered(String category, Map<String, Object> params) {
        Intrinsics.checkNotNullParameter(category, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(params, StringDecoder.decode(""));
        HashSet<String> hashSet = whitelist;
        if (hashSet == null) { Intrinsics.throwNpe(); }
        // Matching is by exact category string, so a category not in the whitelist goes out under
        // fallbackCategory.
        if (!hashSet.contains(category)) {
            send(category, params, fallbackCategory);
        } else {
            send(category, params, primaryCategory);
        }
    }

    // Adds the shared session and device fields, then hands the event to the reporter and the listener.
    private final void send(String category, Map<String, Object> params, String primaryCategory) {
        // While disabled, the event is dropped and params are left untouched.
        if (this.config.isEnabled()) {
            try {
                String sessionKey = StringDecoder.decode("");
                int sessionId;
                // Without a global config the session field is sent as 0.
                if (Tracker.INSTANCE.getConfig() != null) {
                    TrackerHostConfig current = Tracker.INSTANCE.getConfig();
                    if (current == null) { Intrinsics.throwNpe(); }
                    sessionId = current.getSessionId();
                } else {
                    sessionId = 0;
                }
                // Each put replaces any caller value under the same key, and on an unmodifiable
                // map it throws UnsupportedOperationException, which the catch below does not
                // cover.
                params.put(sessionKey, sessionId);
                String sdkKey = StringDecoder.decode("");
                params.put(sdkKey, 701);
                String platformKey = StringDecoder.decode("");
                String rawPlatform = StringDecoder.decode("");
                params.put(platformKey, rawPlatform);

                String appTimeKey = StringDecoder.decode("");
                params.put(appTimeKey, Tracker.INSTANCE.getAppCreateTime());

                String initTimeKey = StringDecoder.decode("");
                params.put(initTimeKey, Tracker.INSTANCE.getInitTime());

                String pidKey = StringDecoder.decode("");
                params.put(pidKey, Tracker.INSTANCE.getPid());

                String elapsedKey = StringDecoder.decode("");
                params.put(elapsedKey, Tracker.INSTANCE.getStartElapsed());

                String deviceId = Tracker.INSTANCE.getDeviceId();
                // With no device id the field is left out rather than sent as null.
                if (deviceId != null) {
                    String deviceIdKey = StringDecoder.decode("");
                    params.put(deviceIdKey, deviceId);
                }

                String androidKey = StringDecoder.decode("");
                String androidValue = Build.VERSION.RELEASE;
                Intrinsics.checkNotNullExpressionValue(androidValue, StringDecoder.decode(""));
                params.put(androidKey, androidValue);

                // The parameter shadows the static field, so this is whichever category track or
                // trackFiltered picked.
                Reporter.report(primaryCategory, category, params);

                if (this.listener != null) {
                    TrackerEventMirror eventReporter4 = this.listener;
                    if (eventReporter4 == null) { Intrinsics.throwNpe(); }
                    // The mirror gets the same map, including every field added above.
                    eventReporter4.send(primaryCategory, category, params);
                }
            } catch (IllegalArgumentException | IllegalStateException e) {
                // The event is dropped when it cannot be sent.
            }
        }
    }

    public static final class DefaultsHolder {
        private DefaultsHolder() {
        }

        public DefaultsHolder(DefaultConstructorMarker marker) {
            this();
        }
    }
}
