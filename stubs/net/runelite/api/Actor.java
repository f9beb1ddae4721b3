// Stand-in for the host's net.runelite.api.Actor: a plain actor in the flat scene.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public class Actor {
    public String name;
    public int animation = -1;
    public WorldPoint worldLocation;
    public int orientation;
    public Actor interacting;
    public boolean moving;
    public boolean dead;

    public Actor(String name, WorldPoint location) {
        this.name = name;
        this.worldLocation = location;
    }

    public String getName() {
        return name;
    }

    public int getAnimation() {
        return animation;
    }

    public WorldPoint getWorldLocation() {
        return worldLocation;
    }

    public LocalPoint getLocalLocation() {
        return new LocalPoint(worldLocation.getX(), worldLocation.getY());
    }

    public int getOrientation() {
        return orientation;
    }

    public Actor getInteracting() {
        return interacting;
    }

    public boolean isMoving() {
        return moving;
    }

    public boolean isDead() {
        return dead;
    }
}
