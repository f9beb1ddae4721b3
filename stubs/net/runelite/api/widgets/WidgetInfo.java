// Stand-in for the host's net.runelite.api.widgets.WidgetInfo: the prayer buttons, each a packed
// id (group 541 << 16 | child).
package net.runelite.api.widgets;

public enum WidgetInfo {
    PRAYER_PROTECT_ITEM(10),
    PRAYER_PROTECT_FROM_MAGIC(11),
    PRAYER_PROTECT_FROM_MISSILES(12),
    PRAYER_PROTECT_FROM_MELEE(13),
    PRAYER_MYSTIC_MIGHT(14),
    PRAYER_AUGURY(15),
    PRAYER_EAGLE_EYE(16),
    PRAYER_RIGOUR(17);

    private final int id;

    WidgetInfo(int child) {
        this.id = 541 << 16 | child;
    }

    public int getId() {
        return id;
    }
}
