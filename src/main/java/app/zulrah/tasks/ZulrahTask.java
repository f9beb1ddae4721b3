/*
 * Base for the state-gated tasks: each subclass passes a TaskState, and run calls execute only
 * while the plugin state matches it. Subclasses also share the plugin, client, config and the
 * region test.
 */
package app.zulrah.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.util.Arrays;

import net.runelite.api.Client;

public abstract class ZulrahTask extends Task
{
	protected final SquireZulrah plugin;
	protected final Client client;
	protected final SquireZulrahConfig config;

	private final TaskState taskState;

	private final static int zulrahRegionId = 8751;
	protected final static int collectorNpcId = 2033;

	protected boolean isInZulrahRegion()
	{
		// True when any of the client's loaded map regions has the zulrahRegionId id.
		return Arrays.stream(client.getMapRegions()).anyMatch((region) -> region == zulrahRegionId);
	}

	public abstract boolean execute();

	public ZulrahTask(SquireZulrahConfig config, SquireZulrah plugin, Client client, TaskState taskState)
	{
		this.config = config;
		this.plugin = plugin;
		this.client = client;
		this.taskState = taskState;
	}

	@Override
	public boolean run()
	{
		// Because of short-circuit evaluation, execute is not called at all when the state
		// differs.
		return plugin.getState() == taskState && execute();
	}
}
