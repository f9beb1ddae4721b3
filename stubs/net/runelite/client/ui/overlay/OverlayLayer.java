// Stand-in for the host's net.runelite.client.ui.overlay.OverlayLayer.
package net.runelite.client.ui.overlay;

public enum OverlayLayer {
    ABOVE_SCENE
}
