package app.core;

/**
 * A text part of a VAST companion ad (XmlResultParser; read into LinearAd.header).
 */
public class HeaderText extends ValueBoxB {
}
