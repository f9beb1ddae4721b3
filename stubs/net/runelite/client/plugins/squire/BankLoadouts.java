// Stand-in for the host's net.runelite.client.plugins.squire.BankLoadouts: withdraws what a
// loadout is missing, opening the bank first when it is closed.
package net.runelite.client.plugins.squire;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Bank;

public class BankLoadouts {
    public static boolean withdrawWithRetries(BankLoadout loadout, int tries) {
        for (int i = 0; i < tries && loadout.needsToBank(); i++) {
            if (!Bank.isOpen() && !Bank.open()) {
                continue;
            }
            loadout.getMissing().forEach((id, n) -> Bank.withdraw(id, n, Bank.WithdrawMode.ITEM));
        }
        return !loadout.needsToBank();
    }
}
