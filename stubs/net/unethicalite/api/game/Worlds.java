// Stand-in for the host's net.unethicalite.api.game.Worlds: the client's current world and world list;
// hopping first opens the world hopper.
package net.unethicalite.api.game;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Client;
import net.runelite.api.World;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.client.Static;

public class Worlds {
    public static World getCurrentWorld() {
        return Static.getClient().currentWorld;
    }

    public static World getRandom(Predicate<World> filter) {
        List<World> matches = Static.getClient().worlds.stream().filter(filter).collect(Collectors.toList());
        return matches.isEmpty() ? null : matches.get(Rand.nextInt(0, matches.size()));
    }

    public static void hopTo(World world) {
        if (world != null) {
            Client client = Static.getClient();
            if (!client.hopperOpen) {
                client.hopperOpen = true;
                client.log("World hopper: open");
                return;
            }
            // The hop takes effect at once here, with none of the game's world switch or loading.
            client.currentWorld = world;
            client.log("Hop to world " + world.getId());
        }
    }

    public static boolean isHopperOpen() {
        return Static.getClient().hopperOpen;
    }
}
