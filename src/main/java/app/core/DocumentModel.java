/*
 * Holds seven public fields and no behaviour; each stays null until a caller assigns it.
 */
package app.core;

import java.util.List;

public class DocumentModel {
    public List<ValueBoxG> chapters;
    public ItemListBean metadata;
    public NameBean bookmark;
    public TextValue setting;
    public List<ValueBoxK> annotations;
    public AdSlotList layout;
    public StringHolder theme;
}
