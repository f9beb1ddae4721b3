// Stand-in for the host's net.runelite.client.plugins.squire.bankloadouts.BankLoadout: wanted
// item id -> quantity for the inventory and the equipment, checked against the client's items.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.Map;
import java.util.TreeMap;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class BankLoadout {
    private final Map<Integer, Integer> inventory;
    private final Map<Integer, Integer> equipment;

    public BankLoadout(Map<Integer, Integer> inventory, Map<Integer, Integer> equipment) {
        this.inventory = inventory;
        this.equipment = equipment;
    }

    public boolean needsToBank() {
        return !getMissing().isEmpty();
    }

    // Wanted id -> how many are still missing from inventory plus equipment (only ids short of their want).
    public Map<Integer, Integer> getMissing() {
        Map<Integer, Integer> wanted = new TreeMap<>(inventory);
        equipment.forEach((id, n) -> wanted.merge(id, n, Integer::sum));
        Client client = Static.getClient();
        Map<Integer, Integer> missing = new TreeMap<>();
        wanted.forEach((id, n) -> {
            long have = client.inventory.stream().filter(i -> i.getId() == id).count()
                + client.equipment.values().stream().filter(i -> i.getId() == id).count();
            if (have < n) {
                missing.put(id, (int) (n - have));
            }
        });
        return missing;
    }
}
