/*
 * Draws a label above the tracked NPC showing its orientation, the local player's orientation and
 * the sum of the two. On each frame, render reads the NPC from the PhaseTracker and gets the local
 * player. It formats the label using the first string-table entry as the pattern and draws the
 * text at the canvas point above the NPC's tile. If the NPC, the player or the canvas point is
 * missing, nothing is drawn. The static initializer fills the table once, before any render can
 * run.
 */
package app.zulrah.tasks;

import com.google.inject.Inject;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.api.Player;
import net.runelite.api.Point;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.unethicalite.api.entities.Players;

public class NpcOrientationOverlay extends Overlay {
	private final Client client;
	private final PhaseTracker tracker;

	@Inject
	public NpcOrientationOverlay(final Client client, final PhaseTracker tracker) {
		this.client = client;
		this.tracker = tracker;
		// ABOVE_SCENE together with DYNAMIC lets the overlay draw at coordinates projected from
		// the scene instead of inside a fixed panel.
		setLayer(OverlayLayer.ABOVE_SCENE);
		setPosition(OverlayPosition.DYNAMIC);
	}

	@Override
	public Dimension render(final Graphics2D graphics) {
		final NPC npc = tracker.getZulrahNpc();
		if (isNull(npc)) return null;

		final Player player = Players.getLocal();
		if (isNull(player)) return null;

		// The pattern must take three integer arguments in this order. The third is a plain int
		// sum, so orientations of 512 and 1024 give 1536, with no wrapping back into the
		// orientation range.
		final String text = String.format(NpcOrientationOverlay.stringTable[0], npc.getOrientation(), player.getOrientation(), npc.getOrientation() + player.getOrientation());
		// Returns null when the tile cannot be projected onto the canvas, for example when it is
		// off-screen, which the next check handles.
		final Point textLocation = Perspective.getCanvasTextLocation(client, graphics, npc.getLocalLocation(), text, 1);
		if (isNull(textLocation)) return null;

		graphics.drawString(text, textLocation.getX(), textLocation.getY());
		// A dynamic overlay reserves no size, so returning null is enough.
		return null;
	}

	private static boolean isNull(Object value)
	{
		return value == null;
	}

	/**
	 * Base64-decodes the input, then XORs each character with the key, cycling through it.
	 * Character i uses key character i % key length, so a three-character key repeats every three
	 * characters.
	 */
	private static String decodeString(String rawStr, String secretKey) {
		rawStr = new String(Base64.getDecoder().decode(rawStr.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder finalStr = new StringBuilder();
		final char[] secretChars = secretKey.toCharArray();
		int secretCharLoopCounter = 0;
		final char[] rawChars = rawStr.toCharArray();
		for (int loopIndex = 0, limit = rawChars.length; intLessThan(loopIndex, limit); loopIndex++) {
			final char currRawChar = rawChars[loopIndex];
			finalStr.append((char) (currRawChar ^ secretChars[secretCharLoopCounter % secretChars.length]));
			secretCharLoopCounter++;
		}

		return String.valueOf(finalStr);
	}

	private static boolean intLessThan(int left, int right)
	{
		return left < right;
	}

	private static void initStringTable()
	{
		stringTable = new String[1];
		stringTable[0] = decodeString("", "");
	}

	/**
	 * This field has no initializer, so the value that the static block below assigns is not
	 * overwritten when the fields are initialized in textual order.
	 */
	private static String[] stringTable;

	static {
		initStringTable();
	}
}
