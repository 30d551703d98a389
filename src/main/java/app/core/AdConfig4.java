package app.core;

public class AdConfig4 {

    public AdTextHolder display;

    public ResponseHolder extras;

    public RowHolder settings;

    public AdSystemTag policy;

    public ItemList2 itemList;

}
