// Stand-in for the host's net.unethicalite.api.items.Bank: opens only within 52 tiles of a bank
// location's area (its booth is then in the loaded scene); withdrawing moves items from the client's bank to its inventory.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.Iterator;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Bank {
    public enum WithdrawMode {
        ITEM
    }

    public static boolean isOpen() {
        return Static.getClient().bankOpen;
    }

    /**
     * Opens at once, clicking no bank, within 52 tiles of a bank area by the larger x or y gap,
     * plane ignored; the host's version interacts with a bank.
     */
    public static boolean open() {
        Client client = Static.getClient();
        WorldPoint me = client.getLocalPlayer().getWorldLocation();
        if (Arrays.stream(BankLocation.values()).noneMatch(b -> distance(b.getArea(), me) <= 52)) {
            return false;
        }
        client.bankOpen = true;
        client.log("Bank: open");
        return true;
    }

    private static int distance(WorldArea area, WorldPoint p) {
        int dx = Math.max(0, Math.max(area.x - p.getX(), p.getX() - (area.x + area.width - 1)));
        int dy = Math.max(0, Math.max(area.y - p.getY(), p.getY() - (area.y + area.height - 1)));
        return Math.max(dx, dy);
    }

    public static void close() {
        Client client = Static.getClient();
        client.bankOpen = false;
        client.log("Bank: close");
    }

    /**
     * Moves one matching entry per unit with no 28-slot limit, where the game stops withdrawing
     * into a full inventory.
     */
    public static void withdraw(int id, int amount, WithdrawMode mode) {
        Client client = Static.getClient();
        if (!client.bankOpen) {
            return;
        }
        client.log("Bank: withdraw " + amount + " x " + id);
        int moved = 0;
        for (Iterator<Item> it = client.bank.iterator(); it.hasNext() && moved < amount; ) {
            Item item = it.next();
            if (item.getId() == id) {
                it.remove();
                client.inventory.add(item);
                moved++;
            }
        }
    }
}
