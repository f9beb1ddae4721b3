/*
 * Checks SquirePlugin's tick loop with three tasks: Blocker (priority 10, blocking), Sleeper (5)
 * and Low (1, registered for events). Each test starts the plug-in through the plug-in manager,
 * flips static switches that change what the tasks do, posts GameTick events and compares the
 * names the tasks record, in order.
 */
package gg.normetro.client.plugins;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.RuneLite;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SquirePluginTest
{
	/**
	 * Static because Guice builds the task instances; start() clears it before each test and
	 * tick() clears it before each tick.
	 */
	static final List<String> runs = new ArrayList<>();
	/**
	 * Switches read by the tasks; start() resets all three to false.
	 */
	static boolean blocks;
	static boolean sleeps;
	static boolean fails;

	/**
	 * Listed first in tasks() yet run last, and the only task that hears events, because of
	 * register = true.
	 */
	@TaskDesc(name = "Low", priority = 1, register = true)
	public static class Low extends Task
	{
		@Override
		public boolean run()
		{
			runs.add("low");
			return true;
		}

		@Subscribe
		public void onVarbitChanged(VarbitChanged event)
		{
			runs.add("event");
		}
	}

	@TaskDesc(name = "Sleeper", priority = 5)
	public static class Sleeper extends Task
	{
		@Override
		public boolean run()
		{
			runs.add("sleeper");
			if (sleeps)
			{
				// Two ticks of sleep, which the next two tick() calls see as empty runs.
				sleep(2);
			}
			return false;
		}
	}

	@TaskDesc(name = "Blocker", priority = 10, blocking = true)
	public static class Blocker extends Task
	{
		@Override
		public boolean run()
		{
			runs.add("blocker");
			if (fails)
			{
				// SquirePlugin catches this throw and treats the run as not done.
				throw new IllegalStateException("task failed");
			}
			// True makes this blocking task end the tick before Sleeper and Low.
			return blocks;
		}
	}

	public static class TestPlugin extends SquirePlugin
	{
		@Override
		protected Class<?>[] tasks()
		{
			return new Class<?>[]{Low.class, Sleeper.class, Blocker.class};
		}

		@Override
		protected void onStart()
		{
		}

		@Override
		protected void onStop()
		{
		}
	}

	/**
	 * JUnit builds a new test instance per method, so each test gets its own injector and the
	 * static fields are the only shared state.
	 */
	final Injector injector = RuneLite.createInjector(new Client());
	final EventBus eventBus = injector.getInstance(EventBus.class);
	final PluginManager pluginManager = injector.getInstance(PluginManager.class);
	TestPlugin plugin;

	@BeforeEach
	void start() throws Exception
	{
		runs.clear();
		blocks = sleeps = fails = false;
		plugin = pluginManager.loadPlugin(TestPlugin.class);
		pluginManager.startPlugin(plugin);
	}

	List<String> tick()
	{
		runs.clear();
		eventBus.post(new GameTick());
		// A copy, so later runs can't change what the caller compares.
		return new ArrayList<>(runs);
	}

	@Test
	void runsTasksHighestPriorityFirstAndABlockingTaskThatActsEndsTheRun()
	{
		// The order is priority 10, 5, 1, the reverse of tasks(); Blocker returns false, so the
		// run goes on.
		assertEquals(List.of("blocker", "sleeper", "low"), tick());
		blocks = true;
		assertEquals(List.of("blocker"), tick());
	}

	@Test
	void aFailingTaskIsPrintedAndTheOthersStillRun()
	{
		fails = true;
		// The throw is printed and counts as false, so the lower tasks still run.
		assertEquals(List.of("blocker", "sleeper", "low"), tick());
	}

	@Test
	void sleepSkipsThatManyTicks()
	{
		sleeps = true;
		assertEquals(List.of("blocker", "sleeper", "low"), tick());
		// sleep(2) gives two ticks where no task runs, and the fourth tick runs them all again.
		assertEquals(List.of(), tick());
		assertEquals(List.of(), tick());
		assertEquals(List.of("blocker", "sleeper", "low"), tick());
	}

	@Test
	void registeredTasksGetEventsUntilStop() throws Exception
	{
		// Only Low hears this, being the one task with register = true.
		eventBus.post(new VarbitChanged(102));
		assertEquals(List.of("event"), runs);
		pluginManager.stopPlugin(plugin);
		// stopPlugin ran shutDown, which cleared the task list, so a tick records nothing.
		assertEquals(List.of(), tick());
		runs.clear();
		eventBus.post(new VarbitChanged(102));
		// shutDown unregistered Low, so the event no longer reaches it.
		assertEquals(List.of(), runs);
	}
}
