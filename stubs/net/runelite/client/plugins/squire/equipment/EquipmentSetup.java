// Stand-in for the host's net.runelite.client.plugins.squire.equipment.EquipmentSetup: a set of item ids.
package net.runelite.client.plugins.squire.equipment;

public class EquipmentSetup {
    private final int[] ids;

    public EquipmentSetup(int... ids) {
        this.ids = ids;
    }

    public int[] getIds() {
        return ids;
    }
}
