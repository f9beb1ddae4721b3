package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;

@TaskDesc(name = "Enabling special", priority = 50)
public class SpecialEnableTask extends ZulrahBaseTask {

    @Inject
    protected SpecialEnableTask(PhaseTracker context, Client client, SquireZulrahConfig config) {
        super(context, client, config);
    }

    @Override
    public boolean execute() {
        if (isNonZero(Combat.isSpecEnabled() ? 1 : 0)) {
            return intConsts[0] != 0;
        }

        Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
        if (isNull(weapon)) {
            return intConsts[0] != 0;
        }

        if (intsNotEqual(weapon.getId(), intConsts[1])) {
            return intConsts[0] != 0;
        }

        if (intGreaterOrEqual(Combat.getMissingHealth(), intConsts[2])
                && !intLessThan(Combat.getSpecEnergy(), intConsts[3])) {
            Combat.toggleSpec();
            return intConsts[4] != 0;
        }

        return intConsts[0] != 0;
    }

    private static int[] intConsts;

    static {
        initIntConsts();
    }

    private static void initIntConsts() {
        intConsts = new int[5];
        intConsts[0] = (0xA6 ^ 0xAA) & ~(0x9D ^ 0x91);
        intConsts[1] = ~0x4481 & 0x76FF;
        intConsts[2] = 0xF ^ 5;
        intConsts[3] = 0x3C ^ 3 ^ (0x74 ^ 0x79);
        intConsts[4] = " ".length();
    }

    private static boolean isNonZero(int num) {
        return num != 0;
    }

    private static boolean intsNotEqual(int a, int b) {
        return a != b;
    }

    private static boolean intGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean intLessThan(int a, int b) {
        return a < b;
    }
}
