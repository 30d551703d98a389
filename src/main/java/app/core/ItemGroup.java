/*
 * Holds row items in a list that starts out empty.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class ItemGroup {
    public List<RowItem> items = new ArrayList<>();
}
