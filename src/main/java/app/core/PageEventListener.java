/*
 * Listener for page lifecycle, visibility and click notifications, keyed by page names and ids.
 * Its nested helper lets callers omit arguments by passing a bitmask. The helper turns each
 * omitted argument into null and then forwards the call to the given listener instance.
 */
package app.core;

public abstract interface PageEventListener {

    /**
     * Default-argument helpers. Each set bit in mask marks an omitted argument, which becomes null. A
     * non-null handler throws because super calls with defaults are unsupported.
     */
    public final static class DefaultImpls {
        /**
         * Only bit 4 is checked, and it maps to the third argument, pageId. clickViewName and
         * pathId are always forwarded as given.
         */
        public static void onClick(PageEventListener listener, String clickViewName, String pathId, String pageId, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onClick");
            }
            if ((mask & 4) != 0) {
                pageId = null;
            }
            listener.onClick(clickViewName, pathId, pageId);
        }

        /**
         * Bits 2, 4 and 8 null previousName, previousId and pageId in turn, and name is never
         * replaced. For mask 6 the call forwards name, null, null and the given pageId.
         */
        public static void onPageShow(PageEventListener listener, String name, String previousName, String previousId, String pageId, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPageShow");
            }
            if ((mask & 2) != 0) {
                previousName = null;
            }
            if ((mask & 4) != 0) {
                previousId = null;
            }
            if ((mask & 8) != 0) {
                pageId = null;
            }
            listener.onPageShow(name, previousName, previousId, pageId);
        }

        /**
         * Uses the same mask layout as onPageShow but forwards to onPageHide.
         */
        public static void onPageHide(PageEventListener listener, String name, String previousName, String previousId, String pageId, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPageHide");
            }
            if ((mask & 2) != 0) {
                previousName = null;
            }
            if ((mask & 4) != 0) {
                previousId = null;
            }
            if ((mask & 8) != 0) {
                pageId = null;
            }
            listener.onPageHide(name, previousName, previousId, pageId);
        }
    }

        void onClick(String clickViewName, String pathId, String pageId);

        void onPageCreated(String pageName);

        void onPageDestroyed(String name);

        void onPageHide(String name, String previousName, String previousId, String pageId);

        void onPageLoaded(String name);

        void onPageResumed(String pageName);

        void onPageShow(String name, String previousName, String previousId, String pageId);
}
