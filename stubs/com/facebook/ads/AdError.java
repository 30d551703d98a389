package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network (com.facebook.ads, not served here): there is no ad server behind it and it never fills an ad.
 * The error a load reports; no fill is the only one it gives. Only the members the app calls are here.
 */
public class AdError {

    public static final int NO_FILL_ERROR_CODE = 1001;
    public static final AdError NO_FILL = new AdError(NO_FILL_ERROR_CODE, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
