package gg.normetro.zulrah;

import app.zulrah.tasks.PhaseTracker;

import com.google.inject.Injector;

import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.RuneLite;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

import org.junit.jupiter.api.BeforeEach;

/**
 * The host's part for the tests: one game state, the plug-in loaded and started the way the
 * launcher does it, and helpers that set a scene and post events.
 */
abstract class PluginScene
{
	// Zul-Andra, region 8751
	static final WorldPoint ZUL_ANDRA = new WorldPoint(2200, 3056, 0);
	// Inside the Ferox Enclave bank, region 12344
	static final WorldPoint FEROX_BANK = new WorldPoint(3130, 3630, 0);
	// Near the Castle Wars bank, region 9776: no bank and no Zulrah region
	static final WorldPoint ELSEWHERE = new WorldPoint(2440, 3090, 0);
	// Zulrah's arena, template region 9007
	static final WorldPoint ARENA = new WorldPoint(2267, 3064, 0);

	static final int MAGE_TOP = 4091;
	static final int BLOWPIPE = 12926;
	static final int SHARK = 385;

	final Client client = new Client();
	final Injector injector = RuneLite.createInjector(client);
	final EventBus eventBus = injector.getInstance(EventBus.class);
	final PluginManager pluginManager = injector.getInstance(PluginManager.class);
	SquireZulrah plugin;

	@BeforeEach
	void setScene() throws Exception
	{
		place(ZUL_ANDRA, 8751);
		config("bankLoadout", new ConfigStorageBox<>("Zulrah", new BankLoadout(Map.of(), Map.of())));
		config("mageGear", new ConfigStorageBox<>("Mage gear", new EquipmentSetup(MAGE_TOP)));
		config("rangedGear", new ConfigStorageBox<>("Ranged gear", new EquipmentSetup(BLOWPIPE)));
		plugin = pluginManager.loadPlugin(SquireZulrah.class);
		pluginManager.startPlugin(plugin);
	}

	void place(WorldPoint location, int... mapRegions)
	{
		client.localPlayer = new Player("Player", location);
		client.mapRegions = mapRegions;
	}

	void config(String key, Object value)
	{
		injector.getInstance(ConfigManager.class).setConfiguration("zulrah", key, value);
	}

	void needsInBank(int itemId)
	{
		config("bankLoadout", new ConfigStorageBox<>("Zulrah", new BankLoadout(Map.of(itemId, 1), Map.of())));
	}

	PhaseTracker tracker()
	{
		return plugin.getInjector().getInstance(PhaseTracker.class);
	}

	// In the arena instance with Zulrah up, tracking from the player's tile
	NPC fight()
	{
		place(ARENA, 9007);
		client.instanced = true;
		client.tickCount = 10;
		NPC zulrah = new NPC(2042, "Zulrah", ARENA.dy(5), null, "Attack");
		client.npcs.add(zulrah);
		tracker().startTracking();
		return zulrah;
	}

	Item carry(int id, String name, String... actions)
	{
		Item item = new Item(id, name, actions);
		client.inventory.add(item);
		return item;
	}

	void tick()
	{
		client.tickCount++;
		eventBus.post(new GameTick());
	}

	boolean logged(String line)
	{
		return client.actionLog.contains(line);
	}
}
