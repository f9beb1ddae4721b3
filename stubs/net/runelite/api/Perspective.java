// Stand-in for the host's net.runelite.api.Perspective: a flat canvas of 16-px tiles with the
// local player's tile centred at (400, 300); y on the canvas grows as world y falls.
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Polygon;
import net.runelite.api.coords.LocalPoint;

public class Perspective {
    private static final int TILE = 16;

    public static Polygon getCanvasTilePoly(Client client, LocalPoint point) {
        Point c = centre(client, point);
        int h = TILE / 2;
        return new Polygon(
            new int[] {c.getX() - h, c.getX() + h, c.getX() + h, c.getX() - h},
            new int[] {c.getY() - h, c.getY() - h, c.getY() + h, c.getY() + h},
            4);
    }

    public static Point getCanvasTextLocation(Client client, Graphics2D graphics, LocalPoint point, String text, int zOffset) {
        Point c = centre(client, point);
        return new Point(c.getX() - graphics.getFontMetrics().stringWidth(text) / 2, c.getY());
    }

    private static Point centre(Client client, LocalPoint point) {
        LocalPoint me = client.getLocalPlayer().getLocalLocation();
        return new Point(400 + (point.getX() - me.getX()) * TILE, 300 - (point.getY() - me.getY()) * TILE);
    }
}
