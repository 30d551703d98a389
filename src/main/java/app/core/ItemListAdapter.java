package app.core;

import java.util.List;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Adds items to a multitype list, appending or inserting, and then redraws the whole list.
 */
public class ItemListAdapter extends MultiTypeAdapter {
  public void addItems(Items paramItemList) { insertItems(paramItemList, getItemCount()); }
  
  public void insertItems(Items paramItemList, int paramInt) {
    if (getItems().isEmpty()) {
      // When empty, the given Items object becomes the backing list, so later inserts change the
      // caller's object.
      setItems((List) paramItemList);
    } else {
      ((Items)getItems()).addAll(paramInt, paramItemList);
    } 
    notifyDataSetChanged();
  }
}
