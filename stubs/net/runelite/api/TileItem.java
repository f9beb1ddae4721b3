// Stand-in for the host's net.runelite.api.TileItem: an item on the ground, offering "Take" only.
package net.runelite.api;

import java.util.List;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItem {
    public int id;
    public String name;
    public WorldPoint location;

    public TileItem(int id, String name, WorldPoint location) {
        this.id = id;
        this.name = name;
        this.location = location;
    }

    public void interact(String... names) {
        Static.getClient().act("TileItem " + name, List.of("Take"), Client.oneOf(names));
    }
}
