/*
 * Receives page lifecycle and interaction callbacks and turns them into events. Load and destroy
 * create PageVisitEvents with a session start or restart type; show and hide create GenericEvents;
 * clicks create ClickEvents. All of these are named after the current page and go through
 * EventDispatcher.Companion.dispatch. Page creation and resume instead write a UserEventRecord map
 * straight to TraceLogger under "EVENT".
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class SessionPageTracker implements PageEventListener {
    @Override
    public void onPageLoaded(String name) {
        // Kotlin intrinsic check: a null name throws before any event is built.
        Intrinsics.checkParameterIsNotNull(name, "name");
        PageVisitEvent event = new PageVisitEvent();
        event.setName(EventContext.getCurrentPageName());
        event.setType(TrackCategory.UserEventType.SESSION_START);
        EventDispatcher.Companion.dispatch(event);
        event.setPage(findLastPageName(event));
    }

    @Override
    public void onPageDestroyed(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        PageVisitEvent event = new PageVisitEvent();
        event.setName(EventContext.getCurrentPageName());
        event.setType(TrackCategory.UserEventType.SESSION_RESTART);
        EventDispatcher.Companion.dispatch(event);
        event.setPage(findLastPageName(event));
    }

    @Override
    public void onPageCreated(String pageId2) {
        // This record bypasses the dispatcher and is only logged.
        TraceLogger.log("EVENT", UserEventRecord.companion.create(TrackCategory.UserEventType.SESSION_PAUSE, pageId2)
                .toMap());
    }

    @Override
    public void onPageResumed(String pageId2) {
        TraceLogger.log("EVENT", UserEventRecord.companion.create(TrackCategory.UserEventType.SESSION_END, pageId2)
                .toMap());
    }

    @Override
    public void onPageShow(String name, String pageId2, String pagePath2, String type) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        GenericEvent event = new GenericEvent();
        event.setSubType(TrackCategory.UserEventType.PAGE_SHOW);
        event.setName(EventContext.getCurrentPageName());
        // name becomes the event id, pageId2 the view name, pagePath2 the path id and type the
        // origin id; onPageHide maps them the same way.
        event.setId(name);
        event.setViewName(pageId2);
        event.setPathId(pagePath2);
        event.setOriginId(type);
        EventDispatcher.Companion.dispatch(event);
    }

    @Override
    public void onPageHide(String name, String pageId2, String pagePath2, String type) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        GenericEvent event = new GenericEvent();
        event.setSubType(TrackCategory.UserEventType.PAGE_HIDE);
        event.setName(EventContext.getCurrentPageName());
        event.setId(name);
        event.setPathId(pagePath2);
        event.setViewName(pageId2);
        event.setOriginId(type);
        EventDispatcher.Companion.dispatch(event);
    }

    @Override
    public void onClick(String clickViewName, String pathId, String type) {
        Intrinsics.checkParameterIsNotNull(clickViewName, "clickViewName");
        Intrinsics.checkParameterIsNotNull(pathId, "pathId");
        ClickEvent event = new ClickEvent();
        // clickViewName becomes the id, type the view name and pathId the page name.
        event.setId(clickViewName);
        event.setName(EventContext.getCurrentPageName());
        event.setViewName(type);
        event.setPageName(pathId);
        EventDispatcher.Companion.dispatch(event);
    }

    /**
     * instanceof already yields false for null, so null counts as not an ad event.
     */
    private final boolean isAdEvent(TraceNode event) {
        return event != null && (event instanceof AdEvent);
    }

    // Walks the linked events and returns the id of the first one that is not an ad event
    private final String findLastPageName(TraceNode start) {
        // The walk starts at the node after start, so start is never a candidate. It returns null
        // when the chain is empty or holds only ad events. Example: start, then an ad event, then
        // an event with id "p", returns "p".
        String pageName = null;
        TraceNode current = start.getNext();
        for (; current != null; current = current.getNext()) {
            if (isAdEvent(current)) continue;
            pageName = current.getId();
            break;
        }
        return pageName;
    }
}
