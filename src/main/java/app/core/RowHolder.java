/*
 * Plain data holder for a public list of NameValue items.
 */
package app.core;

import java.util.List;

public class RowHolder {
    public List<NameValue> items;
}
