package app.core;

import java.util.List;

/**
 * Wrapper ad of a VAST response as XmlResultParser reads it: the same parts as the inline ad
 * (DocumentModel) plus the url of the next VAST document (adText).
 */
public class HeaderData {
    public List<ValueBoxG> chapters;
    public ItemListBean metadata;
    public NameBean bookmark;
    public TextValue setting;
    public List<ValueBoxK> annotations;
    public AdSlotList layout;
    public StringHolder theme;
    public VastAdTagUri adText;
}
