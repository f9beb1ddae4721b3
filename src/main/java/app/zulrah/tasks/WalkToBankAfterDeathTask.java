/*
 * Walks the player to the nearest bank area while the state is BANKING. It stops inside the Zulrah
 * region, while a bank is open, when no bank is found, or once the player stands in the bank area.
 */
package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Walking to bank (death)", priority = Integer.MAX_VALUE - 5, blocking = true)
public class WalkToBankAfterDeathTask extends ZulrahTask
{
	@Override
	public boolean execute()
	{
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

		if (bankLocation.getArea().contains2D(Players.getLocal().getWorldLocation()))
		{
			return false;
		}

		// Prayers are turned off only after the player is known to be away from the bank, and that
		// call returns without walking, so walking starts on a later call.
		if (Prayers.anyActive())
		{
			Prayers.disableAll();
			return true;
		}

		if (Movement.shouldWalk())
		{
			Movement.walkTo(bankLocation.getArea());
		}

		return true;
	}

	@Inject
	public WalkToBankAfterDeathTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client)
	{
		super(config, zulrah, client, TaskState.BANKING);
	}
}
