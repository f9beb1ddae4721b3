package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Bank.WithdrawMode;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Withdrawing teleport", priority = Integer.MAX_VALUE, blocking = true)
public class WithdrawTeleportTask extends ZulrahTask {
    @Inject
    public WithdrawTeleportTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client) {
        super(config, zulrah, client, TaskState.BANKING);
    }

    @Override
    public boolean execute() {
        // 12938: Zul-andra teleport
        if (Bank.isOpen() && !Inventory.contains(12938)) {
            Bank.withdraw(12938, 1, WithdrawMode.ITEM);
            return true;
        }
        if (Bank.isOpen()) {
            Bank.close();
            return true;
        }
        // There is nothing to do while the bank is closed.
        return false;
    }

}
