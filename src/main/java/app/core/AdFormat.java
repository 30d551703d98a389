package app.core;

/**
 * Why an ad load runs: RT for a request at show time, PRL for a preload, RF for a refresh after
 * the ad was used, AT for an automatic (alarm) reload.
 */
public enum AdFormat {
    RT,
    PRL,
    RF,
    AT;

    /**
     * The name reported with the ad's events.
     */
    public final String getTypeName() {
        return name();
    }
}
