// Stand-in for the host's net.runelite.api.EquipmentInventorySlot: the slots the plug-in reads.
package net.runelite.api;

public enum EquipmentInventorySlot {
    WEAPON,
    RING
}
