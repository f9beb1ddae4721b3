// Stand-in for the host's net.runelite.api.widgets.Widget: a widget with a packed id, text and
// menu actions (null entries are empty slots).
package net.runelite.api.widgets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Widget {
    public int id;
    public String text;
    public List<String> actions;
    public boolean hidden;

    public Widget(int id, String text, String... actions) {
        this.id = id;
        this.text = text;
        this.actions = new ArrayList<>(Arrays.asList(actions));
    }

    public String getText() {
        return text;
    }

    public void interact(String... names) {
        Static.getClient().act("Widget " + id, actions, Client.oneOf(names));
    }
}
