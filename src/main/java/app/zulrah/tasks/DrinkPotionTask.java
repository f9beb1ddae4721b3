/*
 * Drinks a boosting potion through Combat.drinkBoostingPotion, passing the constant 50. It does
 * this whenever BaseZulrahTask.run() lets perform() through, and returns that call's result as the
 * task's result.
 */
package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;

@TaskDesc(
        name = "Drinking potions",
        priority = 5
)
public class DrinkPotionTask extends BaseZulrahTask {
    private static int[] constants;


    @Inject
    protected DrinkPotionTask(Client client, SquireZulrahConfig config) {
        super(client, config);
    }

    static {
        initConstants();
    }

    @Override
    public boolean perform() {
        return Combat.drinkBoostingPotion(constants[0]);
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 50;
    }
}
