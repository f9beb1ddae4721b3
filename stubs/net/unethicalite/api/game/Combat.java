// Stand-in for the host's net.unethicalite.api.game.Combat: health, special attack, venom and
// poison from the client, and drinking a boosting potion.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class Combat {
    public static boolean drinkBoostingPotion(int level) {
        Client client = Static.getClient();
        if (client.getBoostedSkillLevel(Skill.RANGED) > client.getRealSkillLevel(Skill.RANGED)) {
            return false;
        }
        Item potion = Inventory.getFirst(item -> item.hasAction("Drink"));
        if (potion == null) {
            return false;
        }
        potion.interact("Drink");
        return true;
    }

    public static int getCurrentHealth() {
        return Static.getClient().health;
    }

    public static int getMissingHealth() {
        Client client = Static.getClient();
        return client.maxHealth - client.health;
    }

    public static int getSpecEnergy() {
        return Static.getClient().specEnergy;
    }

    public static boolean isSpecEnabled() {
        return Static.getClient().specEnabled;
    }

    /**
     * Flips the flag and logs at once, where the host's version clicks the special attack orb.
     */
    public static void toggleSpec() {
        Client client = Static.getClient();
        client.specEnabled = !client.specEnabled;
        client.log("Special attack: " + (client.specEnabled ? "on" : "off"));
    }

    public static boolean isVenomed() {
        return Static.getClient().venomed;
    }

    public static boolean isPoisoned() {
        return Static.getClient().poisoned;
    }
}
