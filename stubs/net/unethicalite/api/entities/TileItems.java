// Stand-in for the host's net.unethicalite.api.entities.TileItems: the client's ground items.
package net.unethicalite.api.entities;

import java.util.ArrayList;
import java.util.List;
import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems {
    public static List<TileItem> getAll() {
        return new ArrayList<>(Static.getClient().groundItems);
    }
}
