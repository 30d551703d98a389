package app.core;

/**
 * Where a rich media ad is placed: inside a layout or as a full-screen interstitial.
 */
public enum PlaceType {
    INLINE,
    INTERSTITIAL
}
