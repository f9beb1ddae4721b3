/*
 * Runs Zulrah fight scenes on a scripted client and checks the phase tracker and the plug-in's
 * actions. The tests cover tracking of the first phase and of projectiles, attacking, gear and
 * stand tile for that phase, the blowpipe special, potions, panic teleport, prayers, leaving after
 * the kill and the tile overlay. Most start from the same fight scene, tick once and search the
 * action log.
 */
package gg.normetro.zulrah;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.zulrah.tasks.NodeValue;
import app.zulrah.tasks.PhaseTracker;
import app.zulrah.tasks.ZulrahTileOverlay;

import java.awt.Color;
import java.awt.image.BufferedImage;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.api.widgets.Widget;
import net.runelite.client.events.NpcLootReceived;

import org.junit.jupiter.api.Test;

class FightTest extends PluginScene
{
	@Test
	void trackingStartsAtTheFirstPhaseAndCountsZulrahsProjectiles()
	{
		PhaseTracker tracker = tracker();
		tracker.startTracking();
		assertEquals(NodeValue.INITIAL, tracker.getCurrentPhase().getValue());
		assertEquals(ZUL_ANDRA, tracker.getNearestTile());
		for (int id : new int[]{1044, 1046, 1045})
		{
			eventBus.post(new ProjectileSpawned(new Projectile(id)));
		}
		// Three projectiles give two hits, so one of these ids is not counted; PluginLifecycleTest
		// shows that 1044 is.
		assertEquals(2, tracker.getProjectileHits());
	}

	@Test
	void attacksZulrah()
	{
		fight();
		tick();
		assertTrue(logged("NPC Zulrah: Attack"));
	}

	@Test
	void wearsTheGearForThePhase()
	{
		fight();
		carry(MAGE_TOP, "Mystic robe top", "Wear");
		carry(BLOWPIPE, "Toxic blowpipe", "Wield");
		tick();
		// The first phase is Zulrah's ranged form, fought with the mage gear
		assertTrue(logged("Item Mystic robe top: Wear"));
		assertFalse(logged("Item Toxic blowpipe: Wield"));
	}

	@Test
	void movesToThePhasesStandTile()
	{
		fight();
		tick();
		// North-east of the reference tile: 5 east, 3 north
		assertTrue(logged("Set destination 2272, 3067"));
	}

	@Test
	void turnsOnTheBlowpipeSpecialWhenHurt()
	{
		fight();
		client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(BLOWPIPE, "Toxic blowpipe", "Remove"));
		client.health = 80;
		tick();
		assertTrue(client.specEnabled);
	}

	@Test
	void drinksTheRangingPotionWhenNotBoosted()
	{
		fight();
		// Ranged 99 of 99 fails 99 >= 99 + 1, so a ranging dose is due; prayer 70 of 70 passes 70
		// >= 70 - 20, so no prayer dose.
		client.boostedLevels.put(Skill.RANGED, 99);
		client.realLevels.put(Skill.RANGED, 99);
		client.boostedLevels.put(Skill.PRAYER, 70);
		client.realLevels.put(Skill.PRAYER, 70);
		carry(139, "Prayer potion(4)", "Drink");
		carry(2444, "Ranging potion(4)", "Drink");
		tick();
		assertTrue(logged("Item Ranging potion(4): Drink"));
		assertFalse(logged("Item Prayer potion(4): Drink"));
	}

	@Test
	void panicTeleportsAtLowHealth()
	{
		fight();
		// Item 8013 is GearEntry.TELEPORT_TABLET, used by its Break action.
		carry(8013, "Teleport to house", "Break");
		client.health = 40;
		tick();
		assertTrue(logged("Item Teleport to house: Break"));
		assertTrue(plugin.isActive());
		assertFalse(logged("NPC Zulrah: Attack"));
	}

	@Test
	void praysAgainstThePhaseAndForRangedWithoutAWeapon()
	{
		fight();
		for (Prayer prayer : Prayer.values())
		{
			// Every prayer gets an Activate widget, so the click count shows which ones the
			// plug-in chose.
			int id = prayer.getWidgetInfo().getId();
			client.widgets.put(id, new Widget(id, "", "Activate"));
		}
		tick();
		// Exactly two: Protect from Missiles for the first phase's ranged form, and Eagle Eye, the
		// default range prayer.
		assertEquals(2, client.actionLog.stream().filter(line -> line.startsWith("Widget")).count());
		assertTrue(logged("Widget " + Prayer.PROTECT_FROM_MISSILES.getWidgetInfo().getId() + ": Activate"));
		assertTrue(logged("Widget " + Prayer.EAGLE_EYE.getWidgetInfo().getId() + ": Activate"));
	}

	@Test
	void teleportsOutAndDisablesPrayersAfterTheKill()
	{
		place(ARENA, 9008);
		client.instanced = true;
		client.prayers.add(Prayer.PROTECT_FROM_MAGIC);
		carry(8013, "Teleport to house", "Break");
		// A loot event with null loot is enough to mark the kill.
		eventBus.post(new NpcLootReceived(null));
		tick();
		assertTrue(client.prayers.isEmpty());
		assertTrue(logged("Item Teleport to house: Break"));
		assertTrue(plugin.isActive());
	}

	@Test
	void tileOverlayMarksTheReferenceAndStandTiles()
	{
		fight();
		BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
		plugin.getInjector().getInstance(ZulrahTileOverlay.class).render(image.createGraphics());
		// The reference tile is the player's, drawn at the canvas centre; the stand tile 5 east, 3 north
		assertEquals(Color.BLUE, new Color(image.getRGB(392, 300)));
		// Both pixels match 16 px per tile: the stand pixel is 80 px right (5 tiles) and 48 px up
		// (3 tiles) from the reference pixel.
		assertEquals(Color.GREEN, new Color(image.getRGB(472, 252)));
	}
}
