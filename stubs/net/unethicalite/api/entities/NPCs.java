// Stand-in for the host's net.unethicalite.api.entities.NPCs: the client's NPC nearest the local player.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Predicate;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs {
    public static NPC getNearest(String... names) {
        return nearest(npc -> Arrays.asList(names).contains(npc.getName()));
    }

    public static NPC getNearest(int... ids) {
        return nearest(npc -> Arrays.stream(ids).anyMatch(id -> id == npc.getId()));
    }

    private static NPC nearest(Predicate<NPC> filter) {
        var me = Players.getLocal().getWorldLocation();
        return Static.getClient().npcs.stream().filter(filter)
            .min(Comparator.comparingInt(npc -> npc.getWorldLocation().distanceTo(me))).orElse(null);
    }
}
