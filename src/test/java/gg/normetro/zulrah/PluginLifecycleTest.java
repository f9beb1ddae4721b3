/*
 * Checks the Zulrah plug-in's start, stop and restart, along with its reactions to chat and loot
 * events and the info box drawing. The tests inspect the overlay manager's list, the tracker's
 * counters, the plug-in state and the action log. For the info box, pixels are compared with an
 * image drawn by hand the same way.
 */
package gg.normetro.zulrah;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.zulrah.tasks.NpcOrientationOverlay;
import app.zulrah.tasks.TaskState;
import app.zulrah.tasks.ZulrahTileOverlay;

import gg.normetro.zulrah.overlay.ZulrahInfoBox;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Projectile;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.Test;

class PluginLifecycleTest extends PluginScene
{
	/**
	 * The game message that starts a bank trip; BankTripTest reuses it.
	 */
	static final String DEATH = "Oh dear, you are dead!";

	@Test
	void startAddsOverlaysAndRegistersTheTrackerAndStopUndoesIt() throws Exception
	{
		// The manager's own list, not a copy, so the check after stop sees the removals.
		List<Overlay> overlays = injector.getInstance(OverlayManager.class).overlays;
		assertEquals(List.of(ZulrahInfoBox.class, NpcOrientationOverlay.class, ZulrahTileOverlay.class),
			overlays.stream().map(Object::getClass).toList());
		eventBus.post(new ProjectileSpawned(new Projectile(1044)));
		// The tracker counts this without any tick, because starting the plug-in registered it on
		// the bus.
		assertEquals(1, tracker().getProjectileHits());

		tick();
		// The first tick switches run on, the only action logged before the stop.
		assertTrue(logged("Run: on"));

		pluginManager.stopPlugin(plugin);
		assertTrue(overlays.isEmpty());
		eventBus.post(new ProjectileSpawned(new Projectile(1044)));
		tick();
		assertEquals(1, tracker().getProjectileHits());
		// Still one hit and one action, so the stopped plug-in neither counted the projectile nor
		// acted on the tick.
		assertEquals(1, client.actionLog.size());
	}

	@Test
	void restartResetsTheTracker() throws Exception
	{
		tracker().startTracking();
		pluginManager.stopPlugin(plugin);
		pluginManager.startPlugin(plugin);
		// After a restart no phase is set until tracking starts again.
		assertNull(tracker().getCurrentPhase());
	}

	@Test
	void deathMessageStartsABankTripAndOtherMessagesDoNothing()
	{
		eventBus.post(new ChatMessage(ChatMessageType.PUBLICCHAT, DEATH));
		eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "Welcome to Old School RuneScape."));
		// Death text in public chat and unrelated game messages both leave the state DONE.
		assertEquals(TaskState.DONE, plugin.getState());

		eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, DEATH));
		assertEquals(TaskState.BANKING, plugin.getState());
		// Each death counts one bank trip, the number the info box shows.
		assertEquals(1, plugin.getBankCount());
	}

	@Test
	void npcLootMarksLootReceived()
	{
		eventBus.post(new NpcLootReceived(null));
		assertTrue(plugin.isLootReceived());
	}

	@Test
	void infoBoxDrawsStatePhaseKillsAndBankTrips()
	{
		eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, DEATH));
		tracker().startTracking();
		BufferedImage drawn = canvas();
		plugin.getInjector().getInstance(ZulrahInfoBox.class).render(drawn.createGraphics());

		BufferedImage expected = canvas();
		Graphics2D graphics = expected.createGraphics();
		// Drawn with the same 15-pixel line height as the info box, so the comparison checks text
		// and layout together.
		String[] lines = {"State: BANKING", "Phase: INITIAL", "Kills: 0", "Bank trips: 1"};
		for (int i = 0; i < lines.length; i++)
		{
			graphics.drawString(lines[i], 0, (i + 1) * 15);
		}
		// A 300 by 80 area at the top left holds all four lines, whose baselines end at y 60.
		assertArrayEquals(expected.getRGB(0, 0, 300, 80, null, 0, 300), drawn.getRGB(0, 0, 300, 80, null, 0, 300));
	}

	static BufferedImage canvas()
	{
		return new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
	}
}
