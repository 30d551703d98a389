/*
 * Creates page nodes one after another and chains each to the page created before it. The previous
 * page's name is copied into pagePath and its id into pageName. Every new page is handed to
 * EventDispatcher and becomes the previous page for the next call, so the first page gets null in
 * both fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class TraceNodeBuilder implements PageFactory {
    private TraceNode lastNode;

    @Override
    public TraceNode createPage(String name, long startTime, long endTime, String pageId, TrackCategory.PageKind pageKind) {
        Intrinsics.checkNotNullParameter(name, "name");
        PageTraceEvent pageEvent2 = new PageTraceEvent();
        // The parameter roles cross over: name becomes the id and pageId becomes the name.
        pageEvent2.setName(pageId);
        pageEvent2.setId(name);
        TrackCategory.PageKind pageKind2 = pageKind;
        if (pageKind == null) {
            pageKind2 = TrackCategory.PageKind.ACTIVITY;
        }
        pageEvent2.setSubType(pageKind2);
        TraceNode traceNode = this.lastNode;
        pageEvent2.setPagePath(traceNode != null ? traceNode.getName() : null);
        traceNode = this.lastNode;
        pageEvent2.setPageName(traceNode != null ? traceNode.getId() : null);
        pageEvent2.setTimestamp2(startTime);
        pageEvent2.setStartTime(endTime);
        EventDispatcher.Companion.addNode(pageEvent2);
        this.lastNode = pageEvent2;
        return this.lastNode;
    }
}
