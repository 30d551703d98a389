/*
 * Converts trace nodes into the record objects that get logged: page transitions, in-page events,
 * clicks, log entries, timing events and ad events. Most builders fill shared context the same
 * way: the node's origin or, when it is null, the tracer's current origin, plus the tracer's start
 * page and the session id from TraceSession. Each returned record draws a fresh
 * EventContext.nextGesid value. The page builders also walk the parent chain to name the enclosing
 * page.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class TraceEventsKt {
    /**
     * Looks for the nearest page ancestor. If that page has the same name, the method logs a
     * warning and returns null; otherwise it builds a PAGE record of kind ACTIVITY that carries
     * the ancestor's name, or null when there is none. For example, page "B" under page "A" yields
     * "A", while "A" under "A" yields null.
     */
    public static final Page buildPageTransition(PageTraceEvent pageEvent2, PageTransitionType pageTransitionType) {
        Intrinsics.checkNotNullParameter(pageEvent2, "receiver$0");
        Intrinsics.checkNotNullParameter(pageTransitionType, "target");
        // Nearest ancestor that is itself a page.
        TraceNode parent = pageEvent2.getParent();
        while (parent != null && !(parent instanceof PageTraceEvent)) {
            parent = parent.getParent();
        }
        String name = pageEvent2.getName();
        // With no page ancestor the comparison is against null, so a page whose own name is null
        // also returns null here.
        if (Intrinsics.areEqual(name, parent != null ? parent.getName() : null)) {
            Logger.warn("Tracer", "id same");
            return null;
        }
        name = pageEvent2.getName();
        TrackCategory trackCategory = TrackCategory.PAGE;
        TrackCategory.PageKind pageKind = TrackCategory.PageKind.ACTIVITY;
        TraceOrigin origin = pageEvent2.getOrigin();
        if (origin == null) {
            Tracer instance = Tracer.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance, "Tracer.getInstance()");
            origin = instance.getOrigin();
            Intrinsics.checkNotNullExpressionValue(origin, "Tracer.getInstance().origin");
        }
        Tracer instance2 = Tracer.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance2, "Tracer.getInstance()");
        String startPage = instance2.getStartPage();
        String id = pageEvent2.getId();
        long nextGesid = EventContext.nextGesid();
        long timestamp = pageEvent2.getTimestamp();
        String sessionId = TraceSession.companion.getSessionId();
        long timestamp2 = pageEvent2.getTimestamp2();
        long baseTime = pageEvent2.getBaseTime();
        // Expresses the elapsed start relative to the node's start time. For example, 1500 minus
        // 1000 gives 500.
        long elapsedStart = pageEvent2.getElapsedStart() - pageEvent2.getStartTime();
        String name2 = pageTransitionType.name();
        String name3 = parent != null ? parent.getName() : null;
        String pageName = pageEvent2.getPageName();
        return new Page(name, trackCategory, pageKind, origin, startPage, id, nextGesid, timestamp, sessionId, timestamp2, baseTime, elapsedStart, name2, name3, pageName, pageEvent2.getPagePath());
    }

    /**
     * Default-argument bridge. Bit 1 of the mask marks the target as omitted, so PAGE_TRANSFOR is
     * used.
     */
    public static Page buildPageTransition(PageTraceEvent pageEvent2, PageTransitionType pageTransitionType, int n, Object obj) {
        if ((n & 1) != 0) {
            pageTransitionType = PageTransitionType.PAGE_TRANSFOR;
        }
        return buildPageTransition(pageEvent2, pageTransitionType);
    }

    /**
     * Builds an in-page event whose page field is the name of the enclosing page found by the loop
     * below, or null when none is found.
     */
    public static final PageEvent buildPageEvent(GenericEvent genericEvent) {
        Intrinsics.checkNotNullParameter(genericEvent, "receiver$0");
        // Skips the first enclosing page with the same id; stops at any other page.
        TraceNode parent = genericEvent.getParent();
        // n works as a one-shot flag that lets exactly one same-id page ancestor be passed over.
        // For event id X, ancestors page X then page X stop at the second one, and ancestors page
        // Y stop at Y at once. Non-page nodes are always skipped.
        int n = 1;
        while (parent != null) {
            boolean obj2 = parent instanceof PageTraceEvent;
            if (obj2) {
                obj2 = Intrinsics.areEqual(parent.getId(), genericEvent.getId()) && n != 0;
                if (!obj2) {
                    break;
                }
                n = 0;
            }
            parent = parent.getParent();
        }
        String name = genericEvent.getName();
        TrackCategory.UserEventType subType = genericEvent.getSubType();
        TraceOrigin origin = genericEvent.getOrigin();
        if (origin == null) {
            Tracer instance = Tracer.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance, "Tracer.getInstance()");
            origin = instance.getOrigin();
            Intrinsics.checkNotNullExpressionValue(origin, "Tracer.getInstance().origin");
        }
        Tracer instance2 = Tracer.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance2, "Tracer.getInstance()");
        String startPage = instance2.getStartPage();
        String id = genericEvent.getId();
        long nextGesid = EventContext.nextGesid();
        long timestamp = genericEvent.getTimestamp();
        String sessionId = TraceSession.companion.getSessionId();
        String name2 = parent != null ? parent.getName() : null;
        String viewName = genericEvent.getViewName();
        String pathId = genericEvent.getPathId();
        return new PageEvent(name, subType, origin, startPage, id, nextGesid, timestamp, sessionId, name2, viewName, pathId);
    }

    /**
     * Stamps the record with the current wall-clock time, not a time stored on the node. Mask 6
     * marks the second and third Click arguments, passed here as null, as omitted.
     */
    public static final Click buildActionEvent(ClickEvent clickEvent) {
        Intrinsics.checkNotNullParameter(clickEvent, "receiver$0");
        String name = clickEvent.getName();
        TraceOrigin origin = clickEvent.getOrigin();
        if (origin == null) {
            Tracer instance = Tracer.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance, "Tracer.getInstance()");
            origin = instance.getOrigin();
            Intrinsics.checkNotNullExpressionValue(origin, "Tracer.getInstance().origin");
        }
        Tracer instance2 = Tracer.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance2, "Tracer.getInstance()");
        String startPage = instance2.getStartPage();
        String id = clickEvent.getId();
        long nextGesid = EventContext.nextGesid();
        long currentTimeMillis = System.currentTimeMillis();
        String sessionId = TraceSession.companion.getSessionId();
        String pageName = clickEvent.getPageName();
        String viewName = clickEvent.getViewName();
        return new Click(name, null, null, origin, startPage, id, nextGesid, currentTimeMillis, sessionId, pageName, viewName, 6, null);
    }

    /**
     * Stores the origin as its enum name, falling back to the tracer origin's name when the node
     * has none. No node id is copied onto this record.
     */
    public static final UserEventRecord buildLogEvent(PageVisitEvent pageEvent3) {
        Intrinsics.checkNotNullParameter(pageEvent3, "receiver$0");
        String name = pageEvent3.getName();
        TrackCategory.UserEventType type = pageEvent3.getType();
        TraceOrigin origin = pageEvent3.getOrigin();
        String str;
        if (origin == null || (str = origin.name()) == null) {
            Tracer instance = Tracer.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance, "Tracer.getInstance()");
            str = instance.getOrigin().name();
        }
        Tracer instance2 = Tracer.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance2, "Tracer.getInstance()");
        String startPage = instance2.getStartPage();
        long nextGesid = EventContext.nextGesid();
        long timestamp = pageEvent3.getTimestamp();
        String sessionId = TraceSession.companion.getSessionId();
        String page = pageEvent3.getPage();
        return new UserEventRecord(name, type, str, startPage, nextGesid, timestamp, sessionId, page);
    }

    /**
     * Carries no origin. Mask 2 marks the second argument, passed as null, as omitted.
     */
    public static final NotificationEvent buildTimingEvent(SessionEvent sessionEvent) {
        Intrinsics.checkNotNullParameter(sessionEvent, "receiver$0");
        String name = sessionEvent.getName();
        TrackCategory.UserEventType subType = sessionEvent.getSubType();
        Tracer instance = Tracer.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "Tracer.getInstance()");
        String startPage = instance.getStartPage();
        String id = sessionEvent.getId();
        long nextGesid = EventContext.nextGesid();
        long timestamp = sessionEvent.getTimestamp();
        String sessionId = TraceSession.companion.getSessionId();
        String viewId = sessionEvent.getViewId();
        return new NotificationEvent(name, null, subType, startPage, id, sessionId, nextGesid, viewId, timestamp, 2, null);
    }

    public static final AdRecord buildAdEvent(AdEvent adEvent) {
        Intrinsics.checkNotNullParameter(adEvent, "receiver$0");
        String name = adEvent.getName();
        TrackCategory.AdEventType type = adEvent.getAdType();
        TraceOrigin origin = adEvent.getOrigin();
        if (origin == null) {
            Tracer instance = Tracer.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance, "Tracer.getInstance()");
            origin = instance.getOrigin();
            Intrinsics.checkNotNullExpressionValue(origin, "Tracer.getInstance().origin");
        }
        Tracer instance2 = Tracer.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance2, "Tracer.getInstance()");
        String startPage = instance2.getStartPage();
        String id = adEvent.getId();
        long nextGesid = EventContext.nextGesid();
        long timestamp = adEvent.getTimestamp();
        String sessionId = TraceSession.companion.getSessionId();
        String target = adEvent.getTarget();
        String adSpace = adEvent.getAdSpace();
        // The argument order puts the node's name in AdRecord's id slot and the node's id in its
        // name slot. The target becomes pageId and adSpace becomes extId.
        return new AdRecord(name, type, origin, startPage, id, nextGesid, timestamp, sessionId, target, adSpace);
    }
}
