// Stand-in for the host's net.unethicalite.api.packets.WidgetPackets: clicks a widget's first option.
package net.unethicalite.api.packets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class WidgetPackets {
    public static void widgetFirstOption(Widget widget) {
        Static.getClient().act("Widget " + widget.id, widget.actions, action -> true);
    }
}
