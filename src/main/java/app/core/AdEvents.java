package app.core;

/**
 * How an in-house ad is placed on screen (the "source" of an ad item), by the code the ad
 * server sends.
 */
public enum AdEvents {
    LOAD(0),
    a(1),
    c(2),
    MATCH_PARENT(3),
    FULL_SCREEN(4),
    PRIMARY_ENABLED(5),
    SECONDARY_ENABLED(6),
    f(7);

    private final int code;

    AdEvents(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static AdEvents fromCode(int code) {
        for (AdEvents value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return LOAD;
    }
}
