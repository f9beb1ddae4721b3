// Stand-in for the host's net.unethicalite.client.Static: where every stand-in finds the client
// (set by Guice static injection).
package net.unethicalite.client;

import javax.inject.Inject;
import net.runelite.api.Client;

public class Static {
    @Inject
    private static Client client;

    public static Client getClient() {
        return client;
    }
}
