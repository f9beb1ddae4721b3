// Stand-in for the host's net.runelite.client.ui.overlay.OverlayPosition.
package net.runelite.client.ui.overlay;

public enum OverlayPosition {
    DYNAMIC,
    TOP_LEFT
}
