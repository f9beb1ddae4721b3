// Stand-in for the host's net.runelite.api.coords.WorldPoint: an immutable tile (x, y, plane)
// with real distance and region arithmetic; an instance is the template shifted by the client's offset.
package net.runelite.api.coords;

import java.util.Collection;
import java.util.List;
import lombok.Value;
import net.runelite.api.Actor;
import net.runelite.api.Client;

@Value
public class WorldPoint {
    int x;
    int y;
    int plane;

    public WorldPoint dx(int d) {
        return new WorldPoint(x + d, y, plane);
    }

    public WorldPoint dy(int d) {
        return new WorldPoint(x, y + d, plane);
    }

    public int distanceTo(WorldPoint other) {
        return other.plane != plane ? Integer.MAX_VALUE : distanceTo2D(other);
    }

    public int distanceTo(Actor actor) {
        return distanceTo(actor.getWorldLocation());
    }

    public int distanceTo2D(WorldPoint other) {
        return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    public int getRegionID() {
        return (x >> 6) << 8 | (y >> 6);
    }

    public static Collection<WorldPoint> toLocalInstance(Client client, WorldPoint point) {
        if (!client.instanced) {
            return List.of(point);
        }
        return List.of(new WorldPoint(point.x + client.instanceDx, point.y + client.instanceDy, point.plane));
    }

    public static WorldPoint fromLocalInstance(Client client, LocalPoint point) {
        int dx = client.instanced ? client.instanceDx : 0;
        int dy = client.instanced ? client.instanceDy : 0;
        return new WorldPoint(point.getX() - dx, point.getY() - dy, client.plane);
    }
}
