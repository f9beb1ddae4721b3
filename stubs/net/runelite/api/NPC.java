// Stand-in for the host's net.runelite.api.NPC: an actor with an id and a menu of actions
// (null entries are empty menu slots).
package net.runelite.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPC extends Actor {
    public int id;
    public List<String> actions;

    public NPC(int id, String name, WorldPoint location, String... actions) {
        super(name, location);
        this.id = id;
        this.actions = new ArrayList<>(Arrays.asList(actions));
    }

    public int getId() {
        return id;
    }

    public void interact(int menuIndex) {
        if (menuIndex >= 0 && menuIndex < actions.size() && actions.get(menuIndex) != null) {
            Static.getClient().log("NPC " + name + ": " + actions.get(menuIndex));
        }
    }

    public void interact(String... names) {
        Static.getClient().act("NPC " + name, actions, Client.oneOf(names));
    }
}
