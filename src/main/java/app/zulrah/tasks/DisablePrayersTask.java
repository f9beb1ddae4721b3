package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Disabling prayers", priority = 100)
public class DisablePrayersTask extends ZulrahTask2 {

    private static int[] intConstants5;

    static {
        initIntConstants5();
    }

    @Inject
    protected DisablePrayersTask(Client client, SquireZulrahConfig config) {
        super(client, config);
    }

    @Override
    public boolean execute() {
        boolean prayer_toggled = intConstants5[0] != 0;
        for (Prayer prayer : Prayer.values()) {
            if (isNonZero(Prayers.isEnabled(prayer) ? 1 : 0)) {
                Prayers.toggle(prayer);
                prayer_toggled = intConstants5[1] != 0;
            }
        }
        return prayer_toggled;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static void initIntConstants5() {
        intConstants5 = new int[2];
        DisablePrayersTask.intConstants5[0] = 0;
        DisablePrayersTask.intConstants5[1] = 1;
    }

}
