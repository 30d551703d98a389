/*
 * Holds the list of ad items, with no logic of its own.
 */
package app.core;

import java.util.List;

public class AdSlotList {
    public List<AdItem> ads;
}
