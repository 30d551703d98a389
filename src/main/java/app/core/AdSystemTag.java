package app.core;

/**
 * Text of the duration element of a VAST linear creative (XmlResultParser; AdResponseParser2 reads it as the time offset).
 */
public class AdSystemTag {
    public String value;
}
