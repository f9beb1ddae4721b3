/*
 * A task whose execute step does nothing and whose skip decision comes from a constant fixed in
 * the static initializer.
 */
package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

public class NoopTask extends ZulrahTask
{
	static {
		NoopTask.initConstants();
	}
    private static int[] constants;

    private static void initConstants() {
        constants = new int[]{(78 ^ 40 ^ (64 ^ 119)) & (101 ^ 13 ^ (96 ^ 89) ^ -1)};
    }

    @Inject
	public NoopTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client, TaskState state)
	{
		super(config, zulrah, client, state);
	}

	@Override
	public boolean execute()
	{
		// Always false, so running this task performs no action.
		return false;
	}

	@Override
	public boolean shouldSkip()
	{
        // Reads the value that initConstants stored, which the static block sets before any
        // instance exists.
        return constants[0] != 0;
	}
}
