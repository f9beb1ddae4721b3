package app.zulrah.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.util.stream.IntStream;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Equipping gear (deathwalk)", priority = Integer.MAX_VALUE, blocking = true)
public class EquipGearTask extends ZulrahTask {
    private final GearEquipper equipment;

    @Inject
    public EquipGearTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client, GearEquipper equipment) {
        super(config, zulrah, client, TaskState.COLLECTING_ZULRAH);
        this.equipment = equipment;
    }

    @Override
    public boolean execute() {
        // 2550: ring of recoil
        if (!Inventory.contains(item -> IntStream.of(equipment.getActiveGearIds()).anyMatch(id -> id == item.getId() && id != 2550))) {
            return false;
        }
        // Equips the whole active gear set, not only the item that was found.
        equipment.equipItems(equipment.getActiveGearIds());
        return true;
    }
}
