// Stand-in for the host's net.unethicalite.api.widgets.Widgets: widget lookups by packed id.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.client.Static;

public class Widgets {
    public static Widget get(int group, int child) {
        return Static.getClient().getWidget(group << 16 | child);
    }

    public static Widget get(WidgetInfo info) {
        return Static.getClient().getWidget(info.getId());
    }

    public static boolean isVisible(Widget widget) {
        // Checks only this widget's own flag; RuneLite's Widget.isHidden also counts a hidden
        // parent.
        return widget != null && !widget.hidden;
    }
}
