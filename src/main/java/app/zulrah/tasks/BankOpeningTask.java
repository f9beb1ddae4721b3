/*
 * A blocking banking task at priority 5 whose banking step answers from a constant fixed in the
 * static initializer, leaving construction to the shared banking base.
 */
package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

@TaskDesc(
	name = "Opening bank",
	priority = 5,
	blocking = true
)
public class BankOpeningTask extends BankingBaseTask
{
	static {
		BankOpeningTask.initConstants();
	}
    private static int[] constants;

    private static void initConstants() {
        constants = new int[]{(109 ^ 45) & ~(7 ^ 72)};
    }


    @Inject
	protected BankOpeningTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, GearEquipper bankSupport)
	{
		super(zulrah, config, client, bankSupport);
	}

	@Override
	public boolean performBanking()
	{
        // The static block fills the table before any instance exists, so index 0 is always set
        // when this runs.
        return constants[0] != 0;
	}
}
