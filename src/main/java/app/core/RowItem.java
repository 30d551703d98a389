package app.core;

/**
 * Companion ad of a VAST creative as XmlResultParser reads it: size, id, its resources, its
 * click-through, click tracking and tracking events.
 */
public class RowItem {
    public int width;
    public int height;
    public String title;
    public HeaderText header;
    public StringPair source;
    public FormatText format;
    public ValueHolder extra;
    public TextHolder2 subtitle;
    public RowHolder player;
}
