// Stand-in for the host's net.runelite.client.ui.overlay.OverlayUtil.
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;

public class OverlayUtil {
    public static void renderPolygon(Graphics2D graphics, Shape shape, Color color) {
        graphics.setColor(color);
        // Only outlines the shape; RuneLite's renderPolygon also widens the stroke and fills the
        // shape translucently.
        graphics.draw(shape);
    }
}
