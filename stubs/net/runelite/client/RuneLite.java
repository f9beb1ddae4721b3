// Stand-in for the host's net.runelite.client.RuneLite: the launcher. It binds the host's services,
// starts the plug-in at Zul-Andra, posts a few game ticks and prints the action log.
package net.runelite.client;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.zulrah.SquireZulrah;

import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public class RuneLite
{
	public static Injector createInjector(Client client)
	{
		return Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.requestStaticInjection(Static.class);
		});
	}

	public static void main(String[] args) throws Exception
	{
		Client client = new Client();
		// Zul-Andra, region 8751, with run off
		client.localPlayer = new Player("Player", new WorldPoint(2200, 3056, 0));
		client.mapRegions = new int[]{8751};
		client.runEnergy = 80;
		Injector injector = createInjector(client);
		// 12938: Zul-andra teleport, already carried, so no bank trip is due
		injector.getInstance(ConfigManager.class).setConfiguration("zulrah", "bankLoadout",
			new ConfigStorageBox<>("Zulrah", new BankLoadout(Map.of(12938, 1), Map.of())));
		client.inventory.add(new Item(12938, "Zul-andra teleport", "Teleport"));

		PluginManager pluginManager = injector.getInstance(PluginManager.class);
		SquireZulrah plugin = pluginManager.loadPlugin(SquireZulrah.class);
		pluginManager.startPlugin(plugin);
		EventBus eventBus = injector.getInstance(EventBus.class);
		for (int tick = 0; tick < 5; tick++)
		{
			client.tickCount++;
			eventBus.post(new GameTick());
		}
		pluginManager.stopPlugin(plugin);

		System.out.println("Action log:");
		client.actionLog.forEach(line -> System.out.println("  " + line));
	}
}
