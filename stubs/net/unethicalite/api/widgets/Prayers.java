// Stand-in for the host's net.unethicalite.api.widgets.Prayers: the client's set of active prayers.
package net.unethicalite.api.widgets;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers {
    public static boolean isEnabled(Prayer prayer) {
        return Static.getClient().prayers.contains(prayer);
    }

    /**
     * Flips the prayer in the set at once (remove reports whether it was on); the host's version
     * clicks the prayer's widget.
     */
    public static void toggle(Prayer prayer) {
        Client client = Static.getClient();
        boolean on = !client.prayers.remove(prayer);
        if (on) {
            client.prayers.add(prayer);
        }
        client.log("Prayer " + prayer.name() + ": " + (on ? "on" : "off"));
    }

    public static boolean anyActive() {
        return !Static.getClient().prayers.isEmpty();
    }

    public static void disableAll() {
        Client client = Static.getClient();
        client.log("Prayers: disable all");
        client.prayers.clear();
    }
}
