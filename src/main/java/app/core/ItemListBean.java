package app.core;

import java.util.List;

/**
 * Plain data holder exposing a public list of ItemData, with no behavior.
 */
public class ItemListBean {
    public List<ItemData> items;
}
