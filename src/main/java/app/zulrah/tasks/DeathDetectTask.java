/*
 * Runs in every state and checks whether the player is outside an instance with no bank open and
 * the plugin state is DONE; every path returns false and nothing is changed.
 */
package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Detecting death", priority = Integer.MAX_VALUE)
public class DeathDetectTask extends Task
{
	private final SquireZulrah plugin;
	private final Client client;

	@Inject
	public DeathDetectTask(SquireZulrah plugin, Client client)
	{
		this.plugin = plugin;
		this.client = client;
	}

	@Override
	public boolean run()
	{
		if (client.isInInstancedRegion())
		{
			return false;
		}

		if (Bank.isOpen())
		{
			return false;
		}

		if (plugin.getState() != TaskState.DONE)
		{
			return false;
		}

		return false;
	}
}
