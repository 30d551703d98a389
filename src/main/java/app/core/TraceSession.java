/*
 * Keeps the current session id in a static field shared by all callers. start reloads the id from
 * the trace config and records the session start time. stop logs a SESSION record built from the
 * cached id.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class TraceSession implements ActivityLifecycle {
    public static final SessionIdProvider companion = new SessionIdProvider();
    /**
     * Starts empty, which getSessionId treats as unset, so the first lookup reads the config even
     * before start runs.
     */
    private static String sessionId = "";

    public static final class SessionIdProvider {
        private SessionIdProvider() {
        }

        // Returns the cached session id, fetching it from the trace config when unset or invalid.
        public final String getSessionId() {
            TraceConfig traceConfig;
            // Both the empty value and "-1" count as unset, so either one triggers a fetch that
            // overwrites the cache.
            if (Intrinsics.areEqual(TraceSession.getCachedSessionId(), "") || Intrinsics.areEqual(TraceSession.getCachedSessionId(), "-1")) {
                traceConfig = Tracer.getTraceConfig();
                Intrinsics.checkNotNullExpressionValue(traceConfig, "Tracer.getTraceConfig()");
                String sessionId = traceConfig.getSessionId();
                Intrinsics.checkNotNullExpressionValue(sessionId, "sessionId");
                TraceSession.setCachedSessionId(sessionId);
                return sessionId;
            } else {
                return TraceSession.getCachedSessionId();
            }
        }
    }

    public static final String getCachedSessionId() {
        return sessionId;
    }

    public static final void setCachedSessionId(String str) {
        sessionId = str;
    }

    @Override
    public void start() {
        TraceConfig traceConfig = Tracer.getTraceConfig();
        Intrinsics.checkNotNullExpressionValue(traceConfig, "Tracer.getTraceConfig()");
        String sessionId = traceConfig.getSessionId();
        Intrinsics.checkNotNullExpressionValue(sessionId, "Tracer.getTraceConfig().sessionID");
        TraceSession.sessionId = sessionId;
        Session.companion.setLastSessionStart(System.currentTimeMillis());
    }

    @Override
    public void stop() {
        // Uses whatever id is cached at this point, whether it was set by start or by
        // getSessionId.
        TraceLogger.log("SESSION", Session.companion.startSession(sessionId).toMap());
    }
}
