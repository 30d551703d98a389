/*
 * Lists six ad event kinds: an impression, two clicks, two media parts and errors.
 */
package app.core;

public enum AdEventType
{

    IMPRESSION, VIDEO_CLICK, COMPANION_CLICK, VIDEO, COMPANION, ERROR
}
