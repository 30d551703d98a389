package app.core;

/**
 * The codes of the ad kinds the SDK loads (one per ad network and format); an ad reports its code
 * and the filters, view sizes and reports are keyed by it. Every code is distinct.
 */
public final class EventCodes {
    public static final EventCodes INSTANCE = new EventCodes();

    private final int code1 = 1;
    private final int code2 = 2;
    private final int code4 = 4;
    private final int code5 = 5;
    private final int code7 = 7;
    private final int code9 = 9;
    private final int code13 = 13;
    private final int bannerType = 10;
    private final int code24 = 24;
    private final int code25 = 25;
    private final int code28 = 28;
    private final int code29 = 29;
    private final int code30 = 30;
    private final int code31 = 31;
    private final int code32 = 32;
    private final int code33 = 33;
    private final int code34 = 34;
    private final int code35 = 35;
    private final int code36 = 36;
    private final int code37 = 37;
    private final int code38 = 38;
    private final int code39 = 39;
    private final int code40 = 40;
    private final int interstitialType = 41;
    private final int amazonType = 42;
    private final int code43 = 43;
    private final int code44 = 44;
    private final int adTypeCode = 45;
    private final int playEventCode = 46;
    private final int mutedPlayEventCode = 47;

    private EventCodes() {
    }

    public final int getCode1() {
        return code1;
    }

    public final int getCode2() {
        return code2;
    }

    public final int getCode4() {
        return code4;
    }

    public final int getCode5() {
        return code5;
    }

    public final int getCode7() {
        return code7;
    }

    public final int getCode9() {
        return code9;
    }

    public final int getCode13() {
        return code13;
    }

    public final int getBannerType() {
        return bannerType;
    }

    public final int getCode24() {
        return code24;
    }

    public final int getCode25() {
        return code25;
    }

    public final int getCode28() {
        return code28;
    }

    public final int getCode29() {
        return code29;
    }

    public final int getCode30() {
        return code30;
    }

    public final int getCode31() {
        return code31;
    }

    public final int getCode32() {
        return code32;
    }

    public final int getCode33() {
        return code33;
    }

    public final int getCode34() {
        return code34;
    }

    public final int getCode35() {
        return code35;
    }

    public final int getCode36() {
        return code36;
    }

    public final int getCode37() {
        return code37;
    }

    public final int getCode38() {
        return code38;
    }

    public final int getCode39() {
        return code39;
    }

    public final int getCode40() {
        return code40;
    }

    public final int getInterstitialType() {
        return interstitialType;
    }

    public final int getAmazonType() {
        return amazonType;
    }

    public final int getCode43() {
        return code43;
    }

    public final int getCode44() {
        return code44;
    }

    public final int getAdTypeCode() {
        return adTypeCode;
    }

    public final int getPlayEventCode() {
        return playEventCode;
    }

    public final int getMutedPlayEventCode() {
        return mutedPlayEventCode;
    }
}
