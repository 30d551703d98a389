/*
 * Holds event and key names as static strings. StringDecoder.decode produces each one once, while
 * the class initializes, and the getters on the single INSTANCE expose them.
 */
package app.core;

/**
 * Names of the tracked events and of the stored keys of the activation, push, token, referrer,
 * advertising-id, splash, exit, deep-link and upgrade flows. The names are hidden strings.
 */
public final class EventNames {
    /**
     * Static fields initialize in text order, so this instance exists before the strings below are
     * set; the constructor reads none of them.
     */
    public static final EventNames INSTANCE = new EventNames();

    /**
     * Each value is decoded a single time here, so a getter returns the same String object on
     * every call instead of decoding again.
     */
    private static final String activateSkipped = StringDecoder.decode("");
    private static final String activateStart = StringDecoder.decode("");
    private static final String activateSuccess = StringDecoder.decode("");
    private static final String adIdStatusEvent = StringDecoder.decode("");
    private static final String adIdUploadEvent = StringDecoder.decode("");
    private static final String imagePushEvent = StringDecoder.decode("");
    private static final String notificationShownEvent = StringDecoder.decode("");
    private static final String openViewerEvent = StringDecoder.decode("");
    private static final String pushHandledEvent = StringDecoder.decode("");
    private static final String referrerName = StringDecoder.decode("");
    private static final String referrerPrefix = StringDecoder.decode("");
    /**
     * The tokenPart fields are separate strings kept under numbered names; this class does not
     * join any of them together.
     */
    private static final String tokenPart01 = StringDecoder.decode("");
    private static final String tokenPart02 = StringDecoder.decode("");
    private static final String tokenPart03 = StringDecoder.decode("");
    private static final String tokenPart20 = StringDecoder.decode("");
    private static final String tokenPart32 = StringDecoder.decode("");
    private static final String tokenPart33 = StringDecoder.decode("");
    private static final String tokenPart34 = StringDecoder.decode("");
    private static final String tokenPart40 = StringDecoder.decode("");
    private static final String tokenPart41 = StringDecoder.decode("");
    private static final String tokenPart42 = StringDecoder.decode("");
    private static final String tokenPart44 = StringDecoder.decode("");
    private static final String tokenPart52 = StringDecoder.decode("");
    private static final String tokenPart67 = StringDecoder.decode("");
    private static final String tokenPart68 = StringDecoder.decode("");
    private static final String tokenStoredEvent = StringDecoder.decode("");
    private static final String tokenUnchangedKey = StringDecoder.decode("");
    private static final String loadResultEvent = StringDecoder.decode("");
    private static final String showErrorEvent = StringDecoder.decode("");
    private static final String skipClickEvent = StringDecoder.decode("");

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private EventNames() {
    }

    /**
     * Each getter returns its field unchanged and does not call StringDecoder again.
     */
    public final String getActivateSkipped() {
        return activateSkipped;
    }

    public final String getActivateStart() {
        return activateStart;
    }

    public final String getActivateSuccess() {
        return activateSuccess;
    }

    public final String getAdIdStatusEvent() {
        return adIdStatusEvent;
    }

    public final String getAdIdUploadEvent() {
        return adIdUploadEvent;
    }

    public final String getImagePushEvent() {
        return imagePushEvent;
    }

    public final String getNotificationShownEvent() {
        return notificationShownEvent;
    }

    public final String getOpenViewerEvent() {
        return openViewerEvent;
    }

    public final String getPushHandledEvent() {
        return pushHandledEvent;
    }

    public final String getReferrerName() {
        return referrerName;
    }

    public final String getReferrerPrefix() {
        return referrerPrefix;
    }

    /**
     * getTokenPart01 to getTokenPart68 each return one numbered part as fixed at class load, so
     * callers fetch the parts one at a time.
     */
    public final String getTokenPart01() {
        return tokenPart01;
    }

    public final String getTokenPart02() {
        return tokenPart02;
    }

    public final String getTokenPart03() {
        return tokenPart03;
    }

    public final String getTokenPart20() {
        return tokenPart20;
    }

    public final String getTokenPart32() {
        return tokenPart32;
    }

    public final String getTokenPart33() {
        return tokenPart33;
    }

    public final String getTokenPart34() {
        return tokenPart34;
    }

    public final String getTokenPart40() {
        return tokenPart40;
    }

    public final String getTokenPart41() {
        return tokenPart41;
    }

    public final String getTokenPart42() {
        return tokenPart42;
    }

    public final String getTokenPart44() {
        return tokenPart44;
    }

    public final String getTokenPart52() {
        return tokenPart52;
    }

    public final String getTokenPart67() {
        return tokenPart67;
    }

    public final String getTokenPart68() {
        return tokenPart68;
    }

    public final String getTokenStoredEvent() {
        return tokenStoredEvent;
    }

    public final String getTokenUnchangedKey() {
        return tokenUnchangedKey;
    }

    public final String getLoadResultEvent() {
        return loadResultEvent;
    }

    public final String getShowErrorEvent() {
        return showErrorEvent;
    }

    public final String getSkipClickEvent() {
        return skipClickEvent;
    }
}
