/*
 * Runs while the state is BANKING and ends banking once the teleport item is in the inventory,
 * switching the state to TRANSPORTING_ZULRAH for WalkToZulrahTask. Until then it turns off prayers
 * and tries to open the nearest bank, walking toward it whenever opening does not succeed.
 */
package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Opening bank for zulrah teleport", priority = Integer.MAX_VALUE - 2, blocking = true)
public class OpenBankForTeleportTask extends ZulrahTask
{
	@Override
	public boolean execute()
	{
		// 12938: Zul-Andra teleport
		if (Inventory.getFirst(12938) != null)
		{
			plugin.setState(TaskState.TRANSPORTING_ZULRAH);
			return false;
		}

		if (Prayers.anyActive())
		{
			Prayers.disableAll();
			return true;
		}

		// Nothing is done while the player is still inside the Zulrah region or the bank is
		// already open.
		if (isInZulrahRegion())
		{
			return false;
		}

		if (Bank.isOpen())
		{
			return false;
		}

		var bankLocation = BankLocation.getNearest();

		if (bankLocation == null)
		{
			return false;
		}

		if (Bank.open())
		{
			return true;
		}

		if (Movement.shouldWalk())
		{
			Movement.walkTo(bankLocation.getArea());
		}

		return true;
	}

	@Inject
	public OpenBankForTeleportTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client)
	{
		super(config, zulrah, client, TaskState.BANKING);
	}
}
