/*
 * Drives the Zulrah plug-in through banking scenes on a scripted client. Each test places the
 * player in a region, sets up the inventory, bank, widgets or config, runs ticks, then checks the
 * client's action log, the plug-in state or its active flag. The scenes cover walking to and using
 * the Ferox Enclave bank, the amount prompt, the house jewellery box, the deathwalk to the
 * priestess and casting a venom cure.
 */
package gg.normetro.zulrah;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.zulrah.tasks.CureMode;
import app.zulrah.tasks.TaskState;

import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.VarbitChanged;
import net.runelite.api.widgets.Widget;

import org.junit.jupiter.api.Test;

class BankTripTest extends PluginScene
{
	@Test
	void walksToTheFeroxEnclaveBank()
	{
		// Region 9776 is not one of the bank's regions, 12344 and 12600, so activating starts the
		// walk there.
		place(ELSEWHERE, 9776);
		plugin.setActive(true);
		tick();
		// The logged area is the one the Ferox walk step passes to Movement.walkTo.
		assertTrue(logged("Walk to WorldArea(x=3127, y=3627, width=9, height=6, plane=0)"));
	}

	@Test
	void equipsTheGearThenWithdrawsTheLoadoutAtTheBank()
	{
		// Region 12344, east of the Ferox Enclave bank's area, with the bank closed
		place(new WorldPoint(3140, 3630, 0), 12344);
		// One shark is needed and one is in the bank, so the withdrawal takes one.
		needsInBank(SHARK);
		client.bank.add(new Item(SHARK, "Shark", "Eat"));
		// Carried mage gear is put on first, and the bank waits for it.
		Item top = carry(MAGE_TOP, "Mystic robe top", "Wear");
		tick();
		assertTrue(logged("Item Mystic robe top: Wear"));

		client.inventory.remove(top);
		// With the top now counted as worn, the next tick moves on to the bank.
		client.equipment.put(EquipmentInventorySlot.RING, top);
		tick();
		assertTrue(client.actionLog.containsAll(List.of("Bank: open", "Bank: withdraw 1 x " + SHARK)));
		// Order matters here: the bank must be open before anything is withdrawn.
		assertTrue(client.actionLog.indexOf("Bank: open") < client.actionLog.indexOf("Bank: withdraw 1 x " + SHARK));
		assertEquals(SHARK, client.inventory.get(0).getId());
		// BankingTask sleeps two ticks after the withdrawal; the next tick that runs clears active
		for (int i = 0; i < 3; i++)
		{
			tick();
		}
		assertFalse(plugin.isActive());
	}

	@Test
	void answersTheAmountPromptWithZero()
	{
		place(ELSEWHERE, 9776);
		plugin.setActive(true);
		// With an amount prompt open, the tick types 0 into it.
		client.enterInputOpen = true;
		tick();
		assertTrue(logged("Dialog: enter amount 0"));
	}

	@Test
	void pressesTheJewelleryBoxKeyInTheHouse()
	{
		place(ELSEWHERE, 7769);
		// The house scene is region 7769 with an instanced map.
		client.instanced = true;
		needsInBank(SHARK);
		// Group 590 shifted into the high 16 bits is the packed id of that group's root widget,
		// here titled Jewellery Box.
		client.widgets.put(590 << 16, new Widget(590 << 16, "Jewellery Box"));
		tick();
		// The box is answered with keyboard key 3, not a click.
		assertTrue(logged("Key: 3"));
	}

	@Test
	void deathwalksToThePriestessAndEquipsWhileCollecting()
	{
		place(FEROX_BANK, 12344);
		client.runEnabled = true;
		client.bank.add(new Item(12938, "Zul-andra teleport", "Teleport"));
		// Only a game-channel death message starts the trip, here from the Ferox bank with a
		// Zul-andra teleport in it.
		eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, PluginLifecycleTest.DEATH));
		for (int i = 0; i < 4; i++)
		{
			tick();
		}
		// The whole log in order: the teleport is withdrawn and the bank closed before the walk
		// starts.
		assertEquals(List.of("Bank: open", "Bank: withdraw 1 x 12938", "Bank: close",
			"Walk to WorldPoint(x=2209, y=3057, plane=0)"), client.actionLog);
		assertEquals(TaskState.TRANSPORTING_ZULRAH, plugin.getState());

		// North of Zul-Andra (region 8752), with the priestess's region 8751 loaded
		place(new WorldPoint(2200, 3080, 0), 8751, 8752);
		// The priestess, NPC 2033, offering Collect is what moves the state to collecting on the
		// next tick.
		client.npcs.add(new NPC(2033, "Priestess Zul-Gwenwynig", ZUL_ANDRA, "Talk-to", "Collect"));
		tick();
		assertEquals(TaskState.COLLECTING_ZULRAH, plugin.getState());
		// Gear is still put on while collecting.
		carry(MAGE_TOP, "Mystic robe top", "Wear");
		tick();
		assertTrue(logged("Item Mystic robe top: Wear"));
	}

	@Test
	void castsCureMeOnceTheVenomHasLastedFourteenSeconds() throws Exception
	{
		place(ELSEWHERE, 9776);
		config("cure", CureMode.CURE_SELF);
		client.venomed = true;
		// The varbit change starts the venom timer, so the first tick comes too early to cast.
		eventBus.post(new VarbitChanged(102));
		tick();
		assertFalse(logged("Cast: CURE_ME"));
		// Fifteen real seconds pass the fourteen-second mark, so this test takes that long.
		Thread.sleep(15_000);
		tick();
		assertTrue(logged("Cast: CURE_ME"));
	}

	@Test
	void castsCureMeWhenVenomedBeforeAnyVarpChange()
	{
		place(ELSEWHERE, 9776);
		config("cure", CureMode.CURE_SELF);
		client.venomed = true;
		// With no varbit change seen, being venomed is enough to cast at once.
		tick();
		assertTrue(logged("Cast: CURE_ME"));
	}
}
