/*
 * A priority-5 banking task that publishes constants[0] both as the static teleportId and as its
 * failure code. Its banking step reports false until no bank trip is needed and the bank is
 * closed. Once both hold, it answers any open amount prompt with constants[1] and reports true.
 */
package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
	name = "Teleporting to Zul'Andra",
	priority = 5
)
public class ZulAndraTeleportTask extends BankingBaseTask
{
	static {
		ZulAndraTeleportTask.initConstants();
		// teleportId is static final, so it must be assigned here, after initConstants has filled
		// the table.
		teleportId = ZulAndraTeleportTask.constants[0];
	}

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static int[] constants;
    private static void initConstants() {
        constants = new int[]{13130, (32 ^ 3) & ~(120 ^ 91), 1};
    }

    public static final int teleportId;


    @Inject
	protected ZulAndraTeleportTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, GearEquipper bankSupport)
	{
		super(zulrah, config, client, bankSupport);
	}

	@Override
	public int getFailureCode()
	{
		// Same value as teleportId, read from the table rather than from the field.
		return constants[0];
	}

	/**
	 * False while a bank trip is needed or the bank is open; otherwise answers an open
	 * amount prompt with zero.
	 */
	@Override
	public boolean performBanking()
	{
        // Order matters: the enter-amount prompt is answered only once banking is done and the
        // bank is closed.
        if (isNonZero(getBankLoadout().needsToBank() ? 1 : 0)) {
            return false;
        }
        if (isNonZero(Bank.isOpen() ? 1 : 0)) {
            return false;
        }
        if (isNonZero(Dialog.isEnterInputOpen() ? 1 : 0)) {
            Dialog.enterAmount(constants[1]);
        }
        return true;
	}
}
