// Stand-in for the host's net.runelite.client.events.NpcLootReceived.
package net.runelite.client.events;

import net.runelite.api.NPC;

/**
 * Holds only the NPC; RuneLite's NpcLootReceived also carries the dropped items.
 */
public class NpcLootReceived {
    private final NPC npc;

    public NpcLootReceived(NPC npc) {
        this.npc = npc;
    }

    public NPC getNpc() {
        return npc;
    }
}
