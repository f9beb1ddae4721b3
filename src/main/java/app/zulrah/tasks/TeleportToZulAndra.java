/*
 * A Task that uses a teleport item from the inventory when the plugin is idle, the configured
 * transport is the teleport option and the player is in one required region. Each guard in run
 * returns false, and only a completed interact call returns true. The action name used on the item
 * is read from a static array that is filled once when the class loads.
 */
package app.zulrah.tasks;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Teleporting to Zul-andra")
public class TeleportToZulAndra extends Task {

    // Injected dependencies
    private final SquireZulrahConfig config;
    private final SquireZulrah plugin;
    private final Client client;
    @Inject private PlayerRegions playerRegions;

    /**
     * Holds the menu action used on the teleport item, filled by the static block below before any
     * run call can read it.
     */
    private static final String[] actions = new String[1];

    @Inject
    public TeleportToZulAndra(SquireZulrah plugin, Client client, SquireZulrahConfig config) {
        super();
        this.plugin = plugin;
        this.client = client;
        this.config = config;
    }

    private InventorySetup newInventorySetup() {
        return new InventorySetup();
    }

    @Override
    public boolean run() {
        // Skips unless the plugin's state is DONE and the plugin reports no other activity.
        if (plugin.getState() != TaskState.DONE || plugin.isActive()) {
            return false;
        }

        // Make sure we should be using the teleport
        if (config.transport() != TransportOption.ZUL_ANDRA_TELEPORT) {
            return false;
        }

        // Only teleport while the tracker reports the required region
        if (!playerRegions.isPlayerInRegion(13130)) {
            return false;
        }

        // Takes the first inventory item with this id; if none is present the attempt ends with
        // false.
        Item teleportItem = Inventory.getFirst(12938);
        if (teleportItem == null) {
            return false;
        }

        teleportItem.interact(actions[0]);
        return true;
    }

    static {
        actions[0] = decodeString("", "");
    }

    /**
     * Base64-decodes the first argument as UTF-8, then XORs each character with the key characters
     * of the second argument, cycling through the key by index modulo its length.
     */
    private static String decodeString(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = string2.toCharArray();
        int n = 0;
        char[] cArray2 = string.toCharArray();
        int n2 = cArray2.length;
        int n3 = 0;
        while (n3 < n2) {
            char c = cArray2[n3];
            stringBuilder.append((char)(c ^ cArray[n % cArray.length]));
            "".length();
            ++n;
            ++n3;
            "".length();
            if ("  ".length() != "   ".length()) continue;
            return null;
        }
        return String.valueOf(stringBuilder);
    }
}
