// Stand-in for the host's net.runelite.api.Prayer: the prayers the plug-in uses, each with its widget.
package net.runelite.api;

import net.runelite.api.widgets.WidgetInfo;

public enum Prayer {
    PROTECT_ITEM(WidgetInfo.PRAYER_PROTECT_ITEM),
    PROTECT_FROM_MAGIC(WidgetInfo.PRAYER_PROTECT_FROM_MAGIC),
    PROTECT_FROM_MISSILES(WidgetInfo.PRAYER_PROTECT_FROM_MISSILES),
    PROTECT_FROM_MELEE(WidgetInfo.PRAYER_PROTECT_FROM_MELEE),
    MYSTIC_MIGHT(WidgetInfo.PRAYER_MYSTIC_MIGHT),
    AUGURY(WidgetInfo.PRAYER_AUGURY),
    EAGLE_EYE(WidgetInfo.PRAYER_EAGLE_EYE),
    RIGOUR(WidgetInfo.PRAYER_RIGOUR);

    private final WidgetInfo widgetInfo;

    Prayer(WidgetInfo widgetInfo) {
        this.widgetInfo = widgetInfo;
    }

    public WidgetInfo getWidgetInfo() {
        return widgetInfo;
    }
}
