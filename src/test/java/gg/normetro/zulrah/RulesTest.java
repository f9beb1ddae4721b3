package gg.normetro.zulrah;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.zulrah.tasks.GearEquipper;
import app.zulrah.tasks.TaskState;

import java.util.List;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.client.events.NpcLootReceived;

import org.junit.jupiter.api.Test;

class RulesTest extends PluginScene
{
	@Test
	void bankTasksOfTheDeathwalkActOnlyOnABankTrip()
	{
		place(FEROX_BANK, 12344);
		client.bankOpen = true;
		client.bank.add(new Item(12938, "Zul-andra teleport", "Teleport"));
		tick();
		assertFalse(logged("Bank: withdraw 1 x 12938"));
	}

	@Test
	void fightTasksActOnlyInAnInstanceWhileTracking()
	{
		fight();
		tracker().resetState();
		tick();
		fight();
		client.instanced = false;
		tick();
		assertFalse(logged("NPC Zulrah: Attack"));
	}

	@Test
	void zulAndraTasksActOnlyOutsideInstancesThereWhenNotOnATrip()
	{
		client.boostedLevels.put(Skill.RANGED, 99);
		client.realLevels.put(Skill.RANGED, 99);
		carry(2444, "Ranging potion(4)", "Drink");
		plugin.setActive(true);
		tick();
		plugin.setActive(false);
		client.instanced = true;
		tick();
		place(ELSEWHERE, 8751);
		client.instanced = false;
		tick();
		assertFalse(logged("Item Ranging potion(4): Drink"));
	}

	@Test
	void afterKillTasksActOnlyInZulrahsInstanceAndTheLootFlagClearsOutside()
	{
		place(ARENA, 9006);
		client.instanced = true;
		carry(8013, "Teleport to house", "Break");
		eventBus.post(new NpcLootReceived(null));
		tick();
		assertFalse(logged("Item Teleport to house: Break"));
		client.instanced = false;
		tick();
		assertFalse(plugin.isLootReceived());
	}

	@Test
	void teleportOutFallsBackToTheWornRingOfDueling()
	{
		place(ARENA, 9008);
		client.instanced = true;
		client.equipment.put(EquipmentInventorySlot.RING, new Item(2552, "Ring of dueling(8)", "Remove", "Ferox Enclave"));
		eventBus.post(new NpcLootReceived(null));
		tick();
		assertTrue(logged("Item Ring of dueling(8): Ferox Enclave"));
	}

	@Test
	void bankingWaitsForTheBankSettingAndTheEndOfTheDeathwalk()
	{
		place(FEROX_BANK, 12344);
		needsInBank(SHARK);
		client.bankOpen = true;
		client.bank.add(new Item(SHARK, "Shark", "Eat"));
		config("bank", false);
		tick();
		config("bank", true);
		plugin.setState(TaskState.TRANSPORTING_ZULRAH);
		tick();
		assertFalse(logged("Bank: withdraw 1 x " + SHARK));

		// In the bank with the loadout complete, the bank trip is over
		plugin.setState(TaskState.DONE);
		plugin.setActive(true);
		client.bank.clear();
		carry(SHARK, "Shark", "Eat");
		tick();
		assertFalse(plugin.isActive());
	}

	@Test
	void deathwalkSkipsTheBankWhenTheTeleportIsCarried()
	{
		place(FEROX_BANK, 12344);
		plugin.setState(TaskState.BANKING);
		carry(12938, "Zul-andra teleport", "Teleport");
		tick();
		assertEquals(TaskState.TRANSPORTING_ZULRAH, plugin.getState());
		assertFalse(logged("Bank: open"));
	}

	@Test
	void safespotMoveWaitsWhileACloudCoversTheStandTile()
	{
		fight();
		client.objects.add(new GameObject(11700, "Toxic cloud", ARENA.dx(4).dy(2), 3, 3));
		tick();
		assertFalse(client.actionLog.stream().anyMatch(line -> line.startsWith("Set destination")));
	}

	@Test
	void gearEquipperTakesWholeSetsSkipsTheRecoilRingAndClicksSevenAtMost()
	{
		GearEquipper equipper = plugin.getInjector().getInstance(GearEquipper.class);
		assertTrue(equipper.getRelatedIds(4708).containsAll(List.of(4856, 4857, 4858, 4859, 4860, 4708)));
		assertEquals(List.of(BLOWPIPE), equipper.getRelatedIds(BLOWPIPE));
		assertFalse(equipper.equipItems(new int[]{4708}));

		carry(2550, "Ring of recoil", "Wear");
		for (int id : new int[]{4856, 4857, 4858, 4859, 4860, 4708, 4712, 4714})
		{
			carry(id, "Ahrim's piece " + id, "Wear");
		}
		assertTrue(equipper.equipItems(new int[]{2550, 4708, 4712, 4714}));
		assertEquals(7, client.actionLog.size());
		assertFalse(logged("Item Ring of recoil: Wear"));
		assertTrue(logged("Item Ahrim's piece 4856: Wear"));
	}
}
