package app.core;

/**
 * Text of one error tracking url of a VAST creative (XmlResultParser, read by AdResponseParser2).
 */
public class NameHolder {
    public String value;
}
