package app.core;

import java.util.List;

public class ItemList2 {

	public List<Item2> items;

}
