/*
 * Draws a four-line text panel at the top left: the plug-in state, the tracker's current phase,
 * kills counted from the tracker's despawns, and bank trips.
 */
package gg.normetro.zulrah.overlay;

import app.zulrah.tasks.PhaseTracker;
import app.zulrah.tasks.TreeNode;

import com.google.inject.Inject;

import gg.normetro.zulrah.SquireZulrah;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.List;

import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayPosition;

public class ZulrahInfoBox extends Overlay
{
	private static final int LINE_HEIGHT = 15;

	private final SquireZulrah plugin;
	private final PhaseTracker tracker;

	@Inject
	public ZulrahInfoBox(SquireZulrah plugin, PhaseTracker tracker)
	{
		this.plugin = plugin;
		this.tracker = tracker;
		setPosition(OverlayPosition.TOP_LEFT);
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		// The tracker holds no phase before tracking starts or after a restart, and that case is
		// drawn as "none".
		TreeNode phase = tracker.getCurrentPhase();
		List<String> lines = List.of(
			"State: " + plugin.getState(),
			"Phase: " + (phase == null ? "none" : phase.getValue()),
			"Kills: " + tracker.getDespawnCount(),
			"Bank trips: " + plugin.getBankCount());
		int width = 0;
		for (int i = 0; i < lines.size(); i++)
		{
			// drawString places the text baseline, so line i sits at (i + 1) * 15: the first at y
			// 15, the fourth at y 60, and the first line stays inside the box.
			graphics.drawString(lines.get(i), 0, (i + 1) * LINE_HEIGHT);
			width = Math.max(width, graphics.getFontMetrics().stringWidth(lines.get(i)));
		}
		// The reported size is the widest line by 15 px per line, which is 60 px tall for four
		// lines.
		return new Dimension(width, lines.size() * LINE_HEIGHT);
	}
}
