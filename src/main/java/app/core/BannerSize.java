package app.core;

/**
 * The size of an embedded (banner) ad: the 320x50 banner or the 300x250 rectangle.
 */
public enum BannerSize {
    Banner,
    Rectangle
}
