/*
 * A Task that opens a nearby gate or walks the player towards a fixed point when the plugin is
 * idle and the teleport is not the configured transport. run checks, in order: idle state,
 * transport choice, whether an instance already holds a given region, enough inventory items with
 * the required action plus a cure (or ignored cures), not standing in the bank and not already
 * near the target. It prefers the gate and walks only when no gate is found.
 */
package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Traversing to Zul-andra")
public class TraverseToZulAndra extends Task {
    // Injected dependencies
    private final SquireZulrahConfig config;
    private final SquireZulrah plugin;
    private final PhaseTracker phaseTracker;
    private final Client client;

    private static final int andraRegionPrimary = 10068;
    private static final int andraRegionSecondary = 8751;
    /**
     * Walking target, also used below to decide that the player is already close enough to stop.
     */
    private static final WorldPoint andraPoint = new WorldPoint(2200, 3056, 0);

    private static final String[] actions = new String[2];

    @Inject
    protected TraverseToZulAndra(SquireZulrahConfig config, SquireZulrah plugin, PhaseTracker phaseTracker, Client client, GearEquipper gearEquipper) {
        super();
        this.config = config;
        this.plugin = plugin;
        this.phaseTracker = phaseTracker;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (plugin.getState() != TaskState.DONE || plugin.isActive()) {
            return false;
        }

        // Make sure we should be walking
        if (config.transport() == TransportOption.ZUL_ANDRA_TELEPORT) {
            return false;
        }

        WorldPoint worldPoint = Players.getLocal().getWorldLocation();

        // Avoid walking if already in instance
        if (client.isInInstancedRegion()) {
            // getMapRegions lists the regions loaded for the instance; finding this one means the
            // player is already inside, so the task does nothing.
            for (int regionId : client.getMapRegions()) {
                if (regionId == 9008) {
                    return false;
                }
            }
        }

        // Count the inventory items offering the required action
        int itemCount = Inventory.getCount(i -> i.hasAction(actions[1]));
        // Satisfied either by an item whose name starts with the configured cure's item name or by
        // CureMode.IGNORE.
        boolean cureCovered = Inventory.contains(i -> i.getName().startsWith(config.cure().getItemName())) || config.cure() == CureMode.IGNORE;

        // Only walk to Zul-andra with enough items and a cure (or cures ignored)
        if (itemCount >= config.multiple() && cureCovered) {
            // Stay put while inside the configured bank location
            if(config.bankLocation().getRegionIds().contains(worldPoint.getRegionID())) {
                return false;
            }

            // If we are close to the boss already don't try and walk there
            if (andraPoint.distanceTo(worldPoint) <= 16 && worldPoint.getX() >= andraPoint.getX()) {
                return false;
            }

            // Get the nearest object and interact with it
            TileObject gate = TileObjects.getNearest(26645);
            // With no gate nearby, walking starts only outside one particular region; inside it
            // the task returns false.
            if (gate == null) {
                if (worldPoint.getRegionID() != 12344) {
                    return walkToAndra();
                }
                return false;
            }

            // Uses the first action, then waits through the inherited sleep(4) before reporting
            // work done.
            gate.interact(actions[0]);
            sleep(4);
            return true;
        }

        return false;
    }

    // Walks towards Zul-andra when movement is due; always returns true
    private boolean walkToAndra() {
        // A new walk request is sent only when Movement.shouldWalk agrees.
        if (Movement.shouldWalk()) {
            Movement.walkTo(andraPoint);
        }

        return true;
    }

    static {
        // Both action names are resolved once when the class loads, before any run call reads
        // them.
        actions[0] = decodeString("", "");
        actions[1] = decodeString("", "");
    }

    /**
     * Same scheme as in the teleport task: Base64-decode, then XOR each character with the key
     * character at index n modulo the key length.
     */
    private static String decodeString(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = string2.toCharArray();
        int n = 0;
        char[] cArray2 = string.toCharArray();
        int n2 = cArray2.length;
        int n3 = 0;
        while (n3 < n2) {
            char c = cArray2[n3];
            stringBuilder.append((char)(c ^ cArray[n % cArray.length]));
            "".length();
            ++n;
            ++n3;
            "".length();
            if (-1 <= 0) continue;
            return null;
        }
        return String.valueOf(stringBuilder);
    }
}
