/*
 * During TRANSPORTING_ZULRAH, walks toward a fixed tile. Once the player is in the Zulrah region
 * with the collector NPC nearby, it hands over to COLLECTING_ZULRAH for CollectItemsTask.
 */
package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Going to Zulrah (Deathwalk)")
public class WalkToZulrahTask extends ZulrahTask
{
	@Inject
	public WalkToZulrahTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client)
	{
		super(config, zulrah, client, TaskState.TRANSPORTING_ZULRAH);
	}

	@Override
	public boolean execute()
	{
		var collector = NPCs.getNearest(collectorNpcId);

		// Arriving in the region is not enough; without a collector, CollectItemsTask would just
		// return false.
		if (isInZulrahRegion() && collector != null)
		{
			plugin.setState(TaskState.COLLECTING_ZULRAH);
			return false;
		}

		if (Movement.shouldWalk())
		{
			Movement.walkTo(2209, 3057, 0);
		}

		return true;
	}
}
