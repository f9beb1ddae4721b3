// Stand-in for the host's net.unethicalite.api.coords.ScenePoint: in this flat model the scene
// base is 0, so scene coordinates are the world x, y.
package net.unethicalite.api.coords;

import net.runelite.api.coords.WorldPoint;

public class ScenePoint {
    private final int x;
    private final int y;

    public ScenePoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static ScenePoint fromWorld(WorldPoint point) {
        return new ScenePoint(point.getX(), point.getY());
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
