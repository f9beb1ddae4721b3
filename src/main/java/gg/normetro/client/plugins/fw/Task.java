package gg.normetro.client.plugins.fw;

/**
 * A task's sleep requests are read by SquirePlugin after each run.
 */
public abstract class Task
{
	private int sleepTicks;

	public abstract boolean run();

	public boolean shouldSkip()
	{
		return false;
	}

	// The plug-in runs no task for this many ticks after the current one
	protected void sleep(int ticks)
	{
		// Several requests in one run keep the longest, not their sum.
		sleepTicks = Math.max(sleepTicks, ticks);
	}

	// Hands the requested sleep to the plug-in once and clears it
	public int takeSleepTicks()
	{
		int ticks = sleepTicks;
		sleepTicks = 0;
		return ticks;
	}
}
