/*
 * Gates Zulrah tasks: run() returns false while the client is in an instanced region, while the
 * injected SquireZulrah reports active, or while the player is outside region 8751, and otherwise
 * hands control to the subclass's perform(). Subclasses pass in the client and config through the
 * constructor, while PlayerRegions and SquireZulrah are field-injected.
 */
package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

public abstract class BaseZulrahTask extends Task {
    private static final int zulrahRegionId;
    private final Client client;
    protected final SquireZulrahConfig config;
    @Inject
    private PlayerRegions playerRegions;
    @Inject
    protected SquireZulrah zulrah;
    private static int[] constants;

    protected BaseZulrahTask(Client client, SquireZulrahConfig config) {
        this.client = client;
        this.config = config;
    }

    static {
        initConstants();
        zulrahRegionId = constants[1];
    }

    public boolean run() {
        if (this.client.isInInstancedRegion()) {
            // constants[0] is 0, so each early exit returns false.
            return constants[0] != 0;
        } else if (this.zulrah.isActive()) {
            return constants[0] != 0;
        } else if (!this.playerRegions.isPlayerInRegion(zulrahRegionId)) {
            return constants[0] != 0;
        } else {
            return this.perform();
        }
    }

    public abstract boolean perform();

    private static void initConstants() {
        constants = new int[2];
        constants[0] = 0;
        constants[1] = 8751;
    }
}
