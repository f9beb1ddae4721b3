// Stand-in for the host's net.unethicalite.api.movement.pathfinder.model.BankLocation: the banks
// the plug-in uses and their areas.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

/**
 * Lists only two banks, where the host's enum covers many more.
 */
public enum BankLocation {
    FEROX_ENCLAVE_BANK(new WorldArea(3127, 3627, 9, 6, 0)),
    CASTLE_WARS_BANK(new WorldArea(2440, 3082, 4, 4, 0));

    private final WorldArea area;

    BankLocation(WorldArea area) {
        this.area = area;
    }

    public WorldArea getArea() {
        return area;
    }

    public static BankLocation getNearest() {
        WorldPoint me = Players.getLocal().getWorldLocation();
        return Arrays.stream(values())
            .min(Comparator.comparingInt(b -> new WorldPoint(b.area.x, b.area.y, b.area.plane).distanceTo2D(me)))
            .orElse(null);
    }
}
