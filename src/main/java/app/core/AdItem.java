package app.core;

public class AdItem {
    public ItemGroup items;
    public AdConfig4 source;
}
