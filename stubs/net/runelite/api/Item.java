// Stand-in for the host's net.runelite.api.Item (with Unethicalite's interactions): one item
// with an id, a name and its menu actions.
package net.runelite.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import net.unethicalite.client.Static;

public class Item {
    public int id;
    public String name;
    public List<String> actions;

    public Item(int id, String name, String... actions) {
        this.id = id;
        this.name = name;
        this.actions = new ArrayList<>(Arrays.asList(actions));
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void interact(String... names) {
        interact(Client.oneOf(names));
    }

    public void interact(Predicate<String> wanted) {
        Static.getClient().act("Item " + name, actions, wanted);
    }

    public boolean hasAction(String... names) {
        return hasAction(Client.oneOf(names));
    }

    public boolean hasAction(Predicate<String> wanted) {
        return actions.stream().filter(Objects::nonNull).anyMatch(wanted);
    }

    public void useOn(Item other) {
        Static.getClient().log("Item " + name + ": Use -> Item " + other.name);
    }
}
