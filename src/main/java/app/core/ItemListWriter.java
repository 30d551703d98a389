/*
 * Contract for inserting a whole batch of ContentList rows in one call.
 */
package app.core;

import java.util.List;

public interface ItemListWriter {
    void insertAll(List<ContentList> list);
}
