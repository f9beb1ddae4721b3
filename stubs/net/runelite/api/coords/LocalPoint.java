// Stand-in for the host's net.runelite.api.coords.LocalPoint: in this flat model it holds the
// world x, y of a tile on the client's current plane.
package net.runelite.api.coords;

import net.runelite.api.Client;

public class LocalPoint {
    private final int x;
    private final int y;

    public LocalPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public static LocalPoint fromWorld(Client client, WorldPoint point) {
        return point.getPlane() == client.plane ? new LocalPoint(point.getX(), point.getY()) : null;
    }
}
