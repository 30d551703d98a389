/*
 * Wraps another TrackerHostConfig and passes every call straight through to it, so callers see the
 * delegate's identity, settings and tracking behaviour. The three tracking calls (setCounter,
 * trackEvent, trackFiltered) also copy their arguments to an optional TrackerEventMirror once the
 * delegate has handled them. The mirror starts unset and can be attached at any time with
 * setListener. Until then, only the delegate receives events.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class ForwardingConfig implements TrackerHostConfig {
    /**
     * Receives every forwarded call. It is fixed at construction and never replaced.
     */
    private final TrackerHostConfig delegate;
    /**
     * Optional second receiver for the tracking calls. It is null until setListener runs, and
     * while it is null the tracking methods reach only the delegate.
     */
    private TrackerEventMirror listener;

    /**
     * A null delegate is rejected here, because every other method dereferences it without
     * checking.
     */
    public ForwardingConfig(TrackerHostConfig delegate) {
        Intrinsics.checkParameterIsNotNull(delegate, StringDecoder.decode(""));
        this.delegate = delegate;
    }

        @Override
        public String getAgentName() {
        return this.delegate.getAgentName();
    }

        @Override
        public String getUserId() {
        return this.delegate.getUserId();
    }

        @Override
        public String getSdkVersion() {
        return this.delegate.getSdkVersion();
    }

        @Override
        public String getLocale() {
        return this.delegate.getLocale();
    }

        @Override
        public String getDeviceId() {
        return this.delegate.getDeviceId();
    }

        @Override
        public String getBundleId() {
        return this.delegate.getBundleId();
    }

        @Override
        public int getSessionId() {
        return this.delegate.getSessionId();
    }

        @Override
        public String getPlatform() {
        return this.delegate.getPlatform();
    }

        @Override
        public String getAppId() {
        return this.delegate.getAppId();
    }

        @Override
        public HashMap<Integer, String> getCustomMetrics() {
        return this.delegate.getCustomMetrics();
    }

        @Override
        public HashMap<Integer, String> getCustomDimensions() {
        return this.delegate.getCustomDimensions();
    }

        /**
         * Replaces any earlier mirror. A null argument is rejected, so once a mirror is set it
         * cannot be cleared through this method.
         */
        public final void setListener(TrackerEventMirror listener) {
        Intrinsics.checkParameterIsNotNull(listener, StringDecoder.decode(""));
        this.listener = listener;
    }

        @Override
        public boolean isDebug() {
        return this.delegate.isDebug();
    }

        @Override
        public boolean isEnabled() {
        return this.delegate.isEnabled();
    }

        @Override
        public void init(Context context) {
        Intrinsics.checkParameterIsNotNull(context, StringDecoder.decode(""));
        this.delegate.init(context);
    }

        /**
         * The delegate runs first and the mirror sees the same name and value afterwards. If the
         * delegate throws, the mirror is skipped.
         */
        @Override
        public void setCounter(String metricName, int value) {
        Intrinsics.checkParameterIsNotNull(metricName, StringDecoder.decode(""));
        this.delegate.setCounter(metricName, value);
        if (this.listener != null) {
            TrackerEventMirror reporter = this.listener;
            if (reporter == null) {
                Intrinsics.throwNpe();
            }

            reporter.track(metricName, value);
        }
    }

        /**
         * Same order as setCounter: the delegate records the event, then the mirror gets the
         * identical name and parameter map through its track overload.
         */
        @Override
        public void trackEvent(String event, Map<String, ? extends Object> params) {
        Intrinsics.checkParameterIsNotNull(event, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(params, StringDecoder.decode(""));
        this.delegate.trackEvent(event, params);
        if (this.listener != null) {
            TrackerEventMirror reporter = this.listener;
            if (reporter == null) {
                Intrinsics.throwNpe();
            }

            reporter.track(event, params);
        }
    }

        /**
         * Unlike trackEvent, params is not null-checked here. The mirror is notified through
         * report rather than track, which separates filtered events from regular ones.
         */
        @Override
        public void trackFiltered(String event, Map<String, ? extends Object> params) {
        Intrinsics.checkParameterIsNotNull(event, StringDecoder.decode(""));
        this.delegate.trackFiltered(event, params);
        if (this.listener != null) {
            TrackerEventMirror reporter = this.listener;
            if (reporter == null) {
                Intrinsics.throwNpe();
            }

            reporter.report(event, params);
        }
    }

        @Override
        public String getClientKey() {
        return this.delegate.getClientKey();
    }

        @Override
        public String getAppVersion() {
        return this.delegate.getAppVersion();
    }

        @Override
        public String getOsName() {
        return this.delegate.getOsName();
    }

        @Override
        public TitleProvider getDeviceInfo() {
        return this.delegate.getDeviceInfo();
    }

        @Override
        public boolean isTrackingAllowed() {
        return this.delegate.isTrackingAllowed();
    }
}
