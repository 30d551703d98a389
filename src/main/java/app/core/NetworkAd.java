package app.core;

/** An ad an ad network has loaded and hands back to its listeners. */
public interface NetworkAd {
}
