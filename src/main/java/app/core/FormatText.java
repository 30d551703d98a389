package app.core;

/**
 * A text part of a VAST companion ad (XmlResultParser; read into LinearAd.format).
 */
public class FormatText extends ValueBoxC {
}
