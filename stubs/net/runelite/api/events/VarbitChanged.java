// Stand-in for the host's net.runelite.api.events.VarbitChanged.
package net.runelite.api.events;

public class VarbitChanged {
    private final int varpId;

    public VarbitChanged(int varpId) {
        this.varpId = varpId;
    }

    public int getVarpId() {
        return varpId;
    }
}
