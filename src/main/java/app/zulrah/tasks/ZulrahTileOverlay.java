/*
 * Highlights two tiles during a fight: the arena anchor tile in blue and the tile the current
 * phase says to stand on in green. render exits early when painting is disabled in the plugin,
 * outside an instanced region, or before the tracker has an anchor. It then converts both world
 * points to scene-local points and draws each tile polygon that projects onto the canvas.
 */
package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.zulrah.SquireZulrah;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;

import net.runelite.api.Client;
import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;

public class ZulrahTileOverlay extends Overlay {
	private final Client client;
	private final SquireZulrah plugin;
	private final PhaseTracker tracker;

	@Inject
	public ZulrahTileOverlay(final Client client, final SquireZulrah plugin, final PhaseTracker tracker) {
		this.client = client;
		this.plugin = plugin;
		this.tracker = tracker;
		setLayer(OverlayLayer.ABOVE_SCENE);
		setPosition(OverlayPosition.DYNAMIC);
	}

	@Override
	public Dimension render(Graphics2D graphics) {
		// The ternaries turn the booleans into 0 or 1 for the helpers, so this test is
		// isPaintDisabled() || !isInInstancedRegion().
		if (isNonZero(plugin.isPaintDisabled() ? 1 : 0) || isZero(client.isInInstancedRegion() ? 1 : 0)) {
			return null;
		}

		final WorldPoint nearestTile = tracker.getNearestTile();
		if (isNull(nearestTile)) {
			return null;
		}

		// The stand tile is derived from the anchor. This relies on currentPhase being set
		// whenever nearestTile is non-null, which PhaseTracker keeps by setting and clearing the
		// two fields together.
		final LocalPoint expectedPoint = LocalPoint.fromWorld(client, tracker.getCurrentPhase().getValue().getStandLocation(nearestTile));
		// fromWorld yields null for a point outside the loaded scene, so both results are checked
		// below.
		final LocalPoint actualPoint = LocalPoint.fromWorld(client, tracker.getNearestTile());

		if (isNonNull(actualPoint) && !isNull(expectedPoint)) {
			// A polygon can be null when its tile is off-screen, and each one is drawn on its own,
			// so one highlight can appear without the other.
			final Polygon expectedPolygon = Perspective.getCanvasTilePoly(client, expectedPoint);
			final Polygon actualPolygon = Perspective.getCanvasTilePoly(client, actualPoint);
			if (isNonNull(actualPolygon)) OverlayUtil.renderPolygon(graphics, actualPolygon, Color.BLUE);
			if (isNonNull(expectedPolygon)) OverlayUtil.renderPolygon(graphics, expectedPolygon, Color.GREEN);
		}

		return null;
	}

	private static boolean isNonZero(int val)
	{
		return val != 0;
	}

	private static boolean isZero(int val)
	{
		return val == 0;
	}

	private static boolean isNonNull(Object value)
	{
		return value != null;
	}

	private static boolean isNull(Object value)
	{
		return value == null;
	}
}
