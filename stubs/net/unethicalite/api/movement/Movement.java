// Stand-in for the host's net.unethicalite.api.movement.Movement: run state from the client;
// walking only logs the command and does not move the player.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement {
    public static int getRunEnergy() {
        return Static.getClient().runEnergy;
    }

    public static boolean isRunEnabled() {
        return Static.getClient().runEnabled;
    }

    /**
     * Flips the flag and logs at once, where the host's version clicks the run orb.
     */
    public static void toggleRun() {
        Client client = Static.getClient();
        client.runEnabled = !client.runEnabled;
        client.log("Run: " + (client.runEnabled ? "on" : "off"));
    }

    public static boolean shouldWalk() {
        return !Static.getClient().getLocalPlayer().isMoving();
    }

    public static void walkTo(WorldPoint point) {
        Static.getClient().log("Walk to " + point);
    }

    public static void walkTo(WorldArea area) {
        Static.getClient().log("Walk to " + area);
    }

    public static void walkTo(int x, int y, int plane) {
        walkTo(new WorldPoint(x, y, plane));
    }

    public static void walk(WorldPoint point) {
        Static.getClient().log("Walk to " + point);
    }

    public static void setDestination(int x, int y) {
        Static.getClient().log("Set destination " + x + ", " + y);
    }
}
