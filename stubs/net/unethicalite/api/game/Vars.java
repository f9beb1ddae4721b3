// Stand-in for the host's net.unethicalite.api.game.Vars: the client's varbits (0 when unset).
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Vars {
    public static int getBit(int id) {
        return Static.getClient().varbits.getOrDefault(id, 0);
    }
}
