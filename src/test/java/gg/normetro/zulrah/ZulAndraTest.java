package gg.normetro.zulrah;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.zulrah.tasks.CureMode;
import app.zulrah.tasks.TransportOption;

import java.util.List;

import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.World;

import org.junit.jupiter.api.Test;

class ZulAndraTest extends PluginScene
{
	@Test
	void turnsRunOn()
	{
		tick();
		assertTrue(client.runEnabled);
		assertEquals(List.of("Run: on"), client.actionLog);
	}

	@Test
	void drinksABoostingPotionAndEquipsTheActiveGear()
	{
		client.boostedLevels.put(Skill.RANGED, 99);
		client.realLevels.put(Skill.RANGED, 99);
		carry(2444, "Ranging potion(4)", "Drink");
		carry(MAGE_TOP, "Mystic robe top", "Wear");
		carry(BLOWPIPE, "Toxic blowpipe", "Wield");
		tick();
		assertTrue(logged("Item Ranging potion(4): Drink"));
		assertTrue(logged("Item Mystic robe top: Wear"));
		assertFalse(logged("Item Toxic blowpipe: Wield"));
	}

	@Test
	void hopsToAnotherWorldOfTheSameKindAfterTheInterval()
	{
		config("hop", true);
		client.objects.add(new TileObject(10068, "Sacrificial boat", ZUL_ANDRA.dx(3)));
		World current = new World(330, true, true, 0);
		client.currentWorld = current;
		client.worlds = List.of(current, new World(331, true, false, 0), new World(332, true, true, 1),
			new World(333, true, true, 0));
		client.tickCount = 6000;
		tick();
		assertTrue(logged("World hopper: open"));
		tick();
		assertTrue(logged("Hop to world 333"));
		for (int i = 0; i < 4; i++)
		{
			tick();
		}
		assertEquals(1, client.actionLog.stream().filter(line -> line.startsWith("Hop to world")).count());
	}

	@Test
	void walksToZulAndra()
	{
		place(ELSEWHERE, 9776);
		config("transport", TransportOption.WALK);
		config("cure", CureMode.IGNORE);
		tick();
		assertTrue(logged("Walk to WorldPoint(x=2200, y=3056, plane=0)"));
	}
}
