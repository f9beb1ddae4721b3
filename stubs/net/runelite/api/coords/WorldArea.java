// Stand-in for the host's net.runelite.api.coords.WorldArea: a rectangle of tiles from its
// south-west corner (x, y).
package net.runelite.api.coords;

public class WorldArea {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public final int plane;

    public WorldArea(int x, int y, int width, int height, int plane) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.plane = plane;
    }

    public boolean contains2D(WorldPoint p) {
        return p.getX() >= x && p.getX() < x + width && p.getY() >= y && p.getY() < y + height;
    }

    @Override
    public String toString() {
        return "WorldArea(x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + ", plane=" + plane + ")";
    }
}
