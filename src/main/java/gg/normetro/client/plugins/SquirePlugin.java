/*
 * Serves as the base for plug-ins built from Task classes. startUp builds the tasks, orders them,
 * registers the ones whose TaskDesc asks for events and only then calls onStart; shutDown calls
 * onStop first and then undoes the registration. On each tick a shared sleep counter can skip the
 * whole run, and a blocking task that acts cuts it short.
 */
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

/**
 * Creates the plug-in's tasks through its injector and runs them on each game tick, highest
 * priority first.
 */
public abstract class SquirePlugin extends Plugin
{
	@Inject
	private Injector injector;

	@Inject
	private EventBus eventBus;

	@Getter
	@Setter
	private boolean paintDisabled;

	private final List<Task> tasks = new ArrayList<>();
	/**
	 * Ticks still to skip, set to the largest sleep any task asked for during a run and counted
	 * down by one each tick.
	 */
	private int sleepTicks;

	protected abstract Class<?>[] tasks();

	protected abstract void onStart();

	protected abstract void onStop();

	@Override
	protected void startUp()
	{
		for (Class<?> type : tasks())
		{
			// Each class must extend Task and carry @TaskDesc, or the cast fails here or
			// desc(task) gives null below.
			tasks.add((Task) injector.getInstance(type));
		}
		// reversed() makes the order descending, so priorities 10, 5 and 1 run in that order.
		tasks.sort(Comparator.comparingInt((Task task) -> desc(task).priority()).reversed());
		for (Task task : tasks)
		{
			if (desc(task).register())
			{
				eventBus.register(task);
			}
		}
		onStart();
	}

	@Override
	protected void shutDown()
	{
		// onStop runs while the tasks still exist and are still registered.
		onStop();
		for (Task task : tasks)
		{
			if (desc(task).register())
			{
				eventBus.unregister(task);
			}
		}
		// Clearing lets a later startUp build fresh tasks instead of adding duplicates.
		tasks.clear();
	}

	@Subscribe
	public void onGameTick(GameTick gameTick)
	{
		if (sleepTicks > 0)
		{
			sleepTicks--;
			return;
		}
		for (Task task : tasks)
		{
			if (task.shouldSkip())
			{
				continue;
			}
			boolean done;
			try
			{
				done = task.run();
			}
			catch (RuntimeException e)
			{
				// A failing task is printed and the others still run, as on the event bus
				e.printStackTrace();
				done = false;
			}
			// Max keeps a longer sleep asked for by an earlier task; a sleep of 2 makes the next
			// two ticks return at the countdown above.
			sleepTicks = Math.max(sleepTicks, task.takeSleepTicks());
			// A failed run counts as not done, so even a blocking task that throws lets the later
			// tasks run.
			if (done && desc(task).blocking())
			{
				return;
			}
		}
	}

	private static TaskDesc desc(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
