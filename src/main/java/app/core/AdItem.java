/*
 * Holds a group of row items together with the linear creative they came from.
 */
package app.core;

public class AdItem {
    public ItemGroup items;
    public VastLinear source;
}
