package app.core;

import java.util.ArrayList;
import java.util.List;

public class ItemGroup {
    public List<ItemInfo> items = new ArrayList<>();
}
