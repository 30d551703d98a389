/*
 * Hands out fixed int codes through getters on the single INSTANCE. Most codes sit in static
 * fields that the static block fills in. A few (6, 19 to 22, 41) are compile-time constants, and
 * the last three getters return plain literals. getBannerType, getAmazonType and
 * getInterstitialType give the same numbers as CODE_10, CODE_42 and CODE_41.
 */
package app.core;

/**
 * The codes of the ad kinds the SDK loads (one per ad network and format); an ad reports its code
 * and the filters, view sizes and reports are keyed by it. Every code is distinct.
 */
public final class EventCodes {

    /**
     * Created partway through the static block, after every non-final field has been given its
     * value once.
     */
    public static final EventCodes INSTANCE;
    /**
     * Each field holds the number in its name. The non-final ones start at zero and get that
     * number in the static block.
     */
    private static int CODE_1;
    private static int CODE_2;
    private static int CODE_4;
    private static int CODE_5;
    private static final int CODE_6 = 6;
    private static int CODE_7;
    private static int CODE_9;
    private static int CODE_10;
    private static int CODE_12;
    private static int CODE_13;
    private static final int CODE_19 = 19;
    private static final int CODE_20 = 20;
    private static final int CODE_21 = 21;
    private static final int CODE_22 = 22;
    private static int CODE_24;
    private static int CODE_25;
    private static int CODE_28;
    private static int CODE_29;
    private static int CODE_30;
    private static int CODE_31;
    private static int CODE_32;
    private static int CODE_33;
    private static int CODE_34;
    private static int CODE_35;
    private static int CODE_36;
    private static int CODE_37;
    private static int CODE_38;
    private static int CODE_39;
    private static int CODE_40;
    private static final int CODE_41 = 41;
    private static int CODE_42;
    private static int CODE_43;
    private static int CODE_44;

    static {

        // Sets every non-final code once. The order does not matter, because each field gets a
        // plain literal.
        CODE_44 = 44;

        CODE_43 = 43;

        CODE_40 = 40;
        CODE_42 = 42;

        CODE_37 = 37;

        CODE_35 = 35;
        CODE_36 = 36;

        CODE_39 = 39;
        CODE_38 = 38;

        CODE_34 = 34;

        CODE_13 = 13;
        CODE_24 = 24;
        CODE_25 = 25;

        CODE_12 = 12;

        CODE_7 = 7;

        CODE_30 = 30;

        CODE_10 = 10;
        CODE_9 = 9;

        CODE_31 = 31;

        CODE_4 = 4;

        CODE_29 = 29;


        CODE_1 = 1;

        CODE_32 = 32;

        CODE_2 = 2;
        CODE_5 = 5;
        CODE_28 = 28;

        CODE_33 = 33;

        INSTANCE = new EventCodes();

        // Assigns the same numbers a second time, after INSTANCE exists, so each field ends with
        // the value it was given above.
        CODE_1 = 1;

        CODE_2 = 2;

        CODE_4 = 4;

        CODE_5 = 5;

        CODE_7 = 7;

        CODE_9 = 9;

        CODE_10 = 10;

        CODE_12 = 12;

        CODE_13 = 13;

        CODE_24 = 24;

        CODE_25 = 25;

        CODE_28 = 28;

        CODE_29 = 29;

        CODE_30 = 30;


        CODE_31 = 31;

        CODE_32 = 32;

        CODE_33 = 33;


        CODE_34 = 34;

        CODE_35 = 35;

        CODE_36 = 36;

        CODE_37 = 37;

        CODE_38 = 38;

        CODE_39 = 39;

        CODE_40 = 40;


        CODE_42 = 42;

        CODE_43 = 43;

        CODE_44 = 44;


    }

    /**
     * Private, and only called from the static block, so INSTANCE is the one object; callers reach
     * the codes as EventCodes.INSTANCE.getCodeN().
     */
    private EventCodes() {

    }


    /**
     * Each getCodeN returns the field of the same number as set by the static block; for example,
     * getCode40 gives 40.
     */
    public final int getCode40() {
        return CODE_40;
    }

    public final int getCode42() {
        return CODE_42;
    }

    public final int getCode43() {
        return CODE_43;
    }

    public final int getCode44() {
        return CODE_44;
    }

    public final int getCode1() {
        return CODE_1;
    }

    public final int getCode2() {
        return CODE_2;
    }

    public final int getCode4() {
        return CODE_4;
    }

    public final int getCode5() {
        return CODE_5;
    }


    public final int getCode7() {
        return CODE_7;
    }

    public final int getCode9() {
        return CODE_9;
    }

    public final int getCode10() {
        return CODE_10;
    }

    public final int getCode12() {
        return CODE_12;
    }

    public final int getCode13() {
        return CODE_13;
    }


    public final int getCode24() {
        return CODE_24;
    }

    public final int getCode25() {
        return CODE_25;
    }


    public final int getCode28() {
        return CODE_28;
    }

    public final int getCode29() {
        return CODE_29;
    }

    public final int getCode30() {
        return CODE_30;
    }


    public final int getCode31() {
        return CODE_31;
    }

    public final int getCode32() {
        return CODE_32;
    }

    public final int getCode33() {
        return CODE_33;
    }


    public final int getCode34() {
        return CODE_34;
    }

    public final int getCode35() {
        return CODE_35;
    }

    public final int getCode36() {
        return CODE_36;
    }

    public final int getCode37() {
        return CODE_37;
    }

    public final int getCode38() {
        return CODE_38;
    }

    public final int getCode39() {
        return CODE_39;
    }

    /**
     * Returns the same value as getCode10, so a banner and code 10 cannot be told apart by number.
     */
    public final int getBannerType() {
        return CODE_10;
    }

    /**
     * Returns the same value as getCode42.
     */
    public final int getAmazonType() {
        return CODE_42;
    }

    /**
     * Reads the final constant CODE_41, which has no getCode41 of its own.
     */
    public final int getInterstitialType() {
        return CODE_41;
    }

    /**
     * 45, 46 and 47 lie above 44, the largest field value, so these three literals stay distinct
     * from every field code.
     */
    public final int getAdTypeCode() {
        return 45;
    }

    public final int getPlayEventCode() {
        return 46;
    }

    public final int getMutedPlayEventCode() {
        return 47;
    }
}
