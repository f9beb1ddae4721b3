package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Disabling prayers", priority = 100)
public class DisablePrayersTask extends AfterKillTask {

    private static int[] intConstants;

    static {
        initIntConstants();
    }

    @Inject
    protected DisablePrayersTask(Client client, SquireZulrahConfig config) {
        super(client, config);
    }

    @Override
    public boolean execute() {
        boolean prayerToggled = intConstants[0] != 0;
        for (Prayer prayer : Prayer.values()) {
            if (isNonZero(Prayers.isEnabled(prayer) ? 1 : 0)) {
                Prayers.toggle(prayer);
                prayerToggled = intConstants[1] != 0;
            }
        }
        return prayerToggled;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static void initIntConstants() {
        intConstants = new int[2];
        DisablePrayersTask.intConstants[0] = 0;
        DisablePrayersTask.intConstants[1] = 1;
    }

}
