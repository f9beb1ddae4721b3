// Stand-in for the host's net.runelite.api.events.GameTick.
package net.runelite.api.events;

public class GameTick {
}
