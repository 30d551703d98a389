package app.core;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * What the trace records share: the name of the current page and its id (new each time
 * EventDispatcher adds a page node), the gesture-id counter that numbers the records, and fresh
 * event ids.
 */
public final class EventContext {
    private static final AtomicLong gesid = new AtomicLong();
    private static volatile String currentPageId;
    private static volatile String currentPageName;

    private EventContext() {
    }

    /**
     * Null before the first page is added.
     */
    public static String getCurrentPageId() {
        return currentPageId;
    }

    /**
     * Null before the first page is added.
     */
    public static String getCurrentPageName() {
        return currentPageName;
    }

    /**
     * The current page name, or name when no page has been added yet.
     */
    public static String getPageName(String name) {
        String pageName = currentPageName;
        return pageName != null ? pageName : name;
    }

    /**
     * Makes the named page current, under a new page id.
     */
    public static void setCurrentPage(String pageName) {
        currentPageName = pageName;
        currentPageId = getEventId();
    }

    /**
     * Advances the gesture id; every built record draws one.
     */
    public static long nextGesid() {
        return gesid.incrementAndGet();
    }

    /**
     * The last gesture id drawn, without advancing it.
     */
    public static long getGesid() {
        return gesid.get();
    }

    /**
     * A new unique id on each call.
     */
    public static String getEventId() {
        return UUID.randomUUID().toString();
    }
}
