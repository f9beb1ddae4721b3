// Stand-in for the host's net.runelite.api.Player: an actor that can be idle.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor {
    public Player(String name, WorldPoint location) {
        super(name, location);
    }

    public boolean isIdle() {
        return !moving && animation == -1;
    }
}
