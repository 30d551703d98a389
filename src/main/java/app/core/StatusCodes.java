/*
 * Singleton with two fixed style codes: getDefaultStyle returns 0 and getFitStyle returns 1, both
 * assigned in the static initializer before any call.
 */
package app.core;

public final class StatusCodes {
    private static final int CODE_0;
    public final static StatusCodes INSTANCE;
    private static int CODE_1;

    static {
        CODE_0 = 0;
        CODE_1 = 1;
        INSTANCE = new StatusCodes();
        CODE_1 = 1;
    }

    private StatusCodes() {
    }

    public final int getDefaultStyle() {
        return CODE_0;
    }

    public final int getFitStyle() {
        return CODE_1;
    }
}
