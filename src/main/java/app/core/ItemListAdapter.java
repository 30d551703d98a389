package app.core;

import java.util.List;

public class ItemListAdapter extends RecyclerAdapterBase {
  public void addItems(ItemList paramItemList) { insertItems(paramItemList, getItemCount()); }
  
  public void insertItems(ItemList paramItemList, int paramInt) {
    if (getItems().isEmpty()) {
      setItems((List) paramItemList);
    } else {
      ((ItemList)getItems()).addAll(paramInt, paramItemList);
    } 
    notifyDataSetChanged();
  }
}
