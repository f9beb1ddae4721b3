// Stand-in for the host's net.runelite.api.GameObject: a tile object covering an area
// whose south-west corner is its location.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class GameObject extends TileObject {
    public WorldArea area;

    public GameObject(int id, String name, WorldPoint location, int width, int height, String... actions) {
        super(id, name, location, actions);
        this.area = new WorldArea(location.getX(), location.getY(), width, height, location.getPlane());
    }

    public WorldArea getWorldArea() {
        return area;
    }
}
