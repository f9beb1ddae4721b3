// Stand-in for the host's net.runelite.api.TileObject: a scene object with a location and menu actions.
package net.runelite.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObject {
    public int id;
    public String name;
    public WorldPoint location;
    public List<String> actions;

    public TileObject(int id, String name, WorldPoint location, String... actions) {
        this.id = id;
        this.name = name;
        this.location = location;
        this.actions = new ArrayList<>(Arrays.asList(actions));
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void interact(String... names) {
        Static.getClient().act("TileObject " + name, actions, Client.oneOf(names));
    }
}
