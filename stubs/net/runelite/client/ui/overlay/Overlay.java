// Stand-in for the host's net.runelite.client.ui.overlay.Overlay: something drawn onto a Graphics2D.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

public abstract class Overlay {
    public OverlayLayer layer;
    public OverlayPosition position;

    public void setLayer(OverlayLayer layer) {
        this.layer = layer;
    }

    public void setPosition(OverlayPosition position) {
        this.position = position;
    }

    public abstract Dimension render(Graphics2D graphics);
}
