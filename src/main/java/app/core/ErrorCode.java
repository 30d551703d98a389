package app.core;

/**
 * VAST error codes, sent in the [ERRORCODE] macro of the VAST error tracking urls.
 */
public enum ErrorCode {
    XML_PARSE_FAILED("100"),
    WRAPPER_URL_MISSING("300"),
    WRAPPER_REQUEST_FAILED("301"),
    WRAPPER_LIMIT_REACHED("302"),
    EMPTY_WRAPPER_RESPONSE("303"),
    EMPTY_RESPONSE("303"),
    NO_MEDIA_FILE("403"),
    MEDIA_PLAYBACK_FAILED("405");

    private final String code;

    ErrorCode(String code) {
        this.code = code;
    }

    public String a() {
        return code;
    }
}
