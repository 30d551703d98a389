package app.core;

/**
 * The kinds of ad space in the app config: embedded (banner / native card), popup (interstitial),
 * strip (splash strip) and incentive (rewarded video).
 */
public enum PlacementType {
    embedded,
    popup,
    strip,
    incentive
}
