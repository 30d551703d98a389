package com.amazon.device.ads;

/* Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads), which no registry this build reaches serves: never fills an ad. Only the members the app calls (app.core.Amazon*). */
public class AdError {
    public enum ErrorCode {
        NO_FILL
    }

    private final ErrorCode code;
    private final String message;

    AdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
