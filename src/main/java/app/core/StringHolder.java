package app.core;

/**
 * Text of the version element of a VAST ad (set by XmlResultParser).
 */
public class StringHolder {
    public String value;
}
