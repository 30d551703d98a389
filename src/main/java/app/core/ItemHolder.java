/*
 * Plain holder exposing a public, mutable list of VastAdElement items.
 */
package app.core;

import java.util.List;

public class ItemHolder {
    public List<VastAdElement> items;
}
