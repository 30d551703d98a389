package app.core;

public abstract interface PageEventListener {

    /**
     * Default-argument helpers. Each set bit in i marks an omitted argument, which becomes null. A
     * non-null obj throws because super calls with defaults are unsupported.
     */
    public final static class DefaultImpls {
        public static void onClick(PageEventListener pageEventListener, String str, String str2, String str3, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onClick");
            }
            // Bit 4 is the third argument: onClick(l, "a", "b", "c", 4, null) calls onClick("a",
            // "b", null).
            if ((i & 4) != 0) {
                str3 = null;
            }
            pageEventListener.onClick(str, str2, str3);
        }

        public static void onPageShow(PageEventListener pageEventListener, String str, String str2, String str3, String str4, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPageShow");
            }
            // Bits 2, 4 and 8 null the second to fourth arguments, and the first is always passed
            // through. Mask 10 nulls the second and the fourth.
            if ((i & 2) != 0) {
                str2 = null;
            }
            if ((i & 4) != 0) {
                str3 = null;
            }
            if ((i & 8) != 0) {
                str4 = null;
            }
            pageEventListener.onPageShow(str, str2, str3, str4);
        }

        public static void onPageHide(PageEventListener pageEventListener, String str, String str2, String str3, String str4, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPageHide");
            }
            if ((i & 2) != 0) {
                str2 = null;
            }
            if ((i & 4) != 0) {
                str3 = null;
            }
            if ((i & 8) != 0) {
                str4 = null;
            }
            pageEventListener.onPageHide(str, str2, str3, str4);
        }
    }

        void onClick(String str, String str2, String str3);

        void onPageCreated(String str);

        void onPageDestroyed(String str);

        void onPageHide(String str, String str2, String str3, String str4);

        void onPageLoaded(String str);

        void onPageResumed(String str);

        void onPageShow(String str, String str2, String str3, String str4);
}
