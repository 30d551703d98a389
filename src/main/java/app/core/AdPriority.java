package app.core;

/**
 * The corner of an ad view that a network's ad-choices badge takes: top left, top right (the
 * default), bottom left or bottom right. A slot's Tagged carries it to the slot's AdTasks.
 */
public enum AdPriority {
    TL,
    TR,
    BL,
    BR
}
