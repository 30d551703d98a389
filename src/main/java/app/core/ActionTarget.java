/*
 * Enum of ad-pipeline errors. Each constant pairs a numeric code with a message, and findByCode
 * maps a code back to its constant.
 */
package app.core;

/**
 * Error kinds of the in-house ad pipeline (network, parse, load, render), each with the code
 * reported in stats and a readable message.
 */
public enum ActionTarget {

    /**
     * Codes are grouped by hundreds: 1 means no ad, 100s are network, 200s parse, 300s load and
     * SSL, 400s render.
     */
    ERROR_NO_USABLE_AD(1, "no usable ad"),

    ERROR_NETWORK_ERROR(100, "network error"),
    ERROR_NETWORK_TIMEOUT(101, "network timeout"),
    ERROR_NETWORK_SEVER_RETURN_NOT_OK(102, "server did not return ok"),
    ERROR_NETWORK_REQUESTPOOL_FULL(103, "request pool is full"),

    ERROR_PARSE_ERROR(200, "parse error"),
    ERROR_PARSE_HTMLAD_ERROR(201, "html ad parse error"),
    ERROR_PARSE_RICHMEDIA_ERROR(202, "rich media ad parse error"),
    ERROR_PARSE_NATIVEAD_ERROR(203, "native ad parse error"),
    ERROR_PARSE_VIDEOAD_ERROR(204, "video ad parse error"),
    ERROR_PARSE_VIDEO_REQUEST_JUMP_ERROR(205, "video ad wrapper request failed"),
    ERROR_PARSE_VIDEOAD_REQUEST_WRAPPER_ERROR(206, "video ad wrapper error"),
    ERROR_PARSE_VIDEO_NO_USABLE_VIDEO(207, "no usable video"),

    ERROR_LOAD_HTMLAD_ERROR(300, "html ad load error"),
    ERROR_LOAD_RICHMEDIA_ERROR(301, "rich media ad load error"),
    ERROR_SSL_HTMLAD_ERROR(302, "html ad ssl error"),
    ERROR_SSL_RICHMEDIA_ERROR(303, "rich media ad ssl error"),

    ERROR_RENDER_UI_ERROR(400, "render error"),
    ERROR_RENDER_UI_AFTRE_DESTROY(401, "render after destroy"),
    ERROR_RENDER_RICHMEDIA_ERROR(402, "rich media render error"),
    ERROR_RENDER_SPLASH_IMAGE_ERROR(403, "splash image render error"),
    ERROR_RENDER_SPLASH_VIDEO_ERROR(404, "splash video render error"),
    ERROR_RENDER_VIDEO_UI_ERROR_NOTSUPPORT_PLAYER(405, "video player not supported"),
    ERROR_RENDER_VIDEO_UI_LOAD_VIDEO_CONTENR_ERROR(406, "video content load error"),
    ERROR_RENDER_VIDEO_NATIVE_UI_ERROR(407, "native video render error"),
    ERROR_RENDER_VIDEO_H5_UI_ERROR(408, "h5 video render error"),
    ERROR_RENDER_VIDEO_VPAID_UI_ERROR(409, "vpaid video render error");

    private final int errorCode;
    private final String errorMessage;

    ActionTarget(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Linear search over all constants in declaration order. findByCode(201) gives
     * ERROR_PARSE_HTMLAD_ERROR.
     */
    public static ActionTarget findByCode(int code) {
        for (ActionTarget target : values()) {
            if (target.errorCode == code) {
                return target;
            }
        }
        // Any code with no constant, such as 999 or 0, falls back to the "server did not return
        // ok" error (102).
        return ERROR_NETWORK_SEVER_RETURN_NOT_OK;
    }
}
