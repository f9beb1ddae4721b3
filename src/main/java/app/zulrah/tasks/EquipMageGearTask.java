/*
 * Equips gear by asking GearEquipper for its active gear ids and passing them straight back to
 * equipItems, then returns that result. It runs only after BaseZulrahTask.run() passes its checks.
 */
package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

@TaskDesc(
        name = "Equipping mage gear",
        priority = 10
)
public class EquipMageGearTask extends BaseZulrahTask {
    private final GearEquipper gearManager;

    @Inject
    protected EquipMageGearTask(Client client, GearEquipper gearManager, SquireZulrahConfig config) {
        super(client, config);
        this.gearManager = gearManager;
    }

    @Override
    public boolean perform() {
        return this.gearManager.equipItems(this.gearManager.getActiveGearIds());
    }
}
