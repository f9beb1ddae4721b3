package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

@TaskDesc(
	name = "Banking",
	priority = 1000,
	blocking = true
)
public abstract class BankingBaseTask
	extends Task
{

	protected final SquireZulrah zulrah;
	protected final SquireZulrahConfig config;
	protected final Client client;
	@Inject
	protected PlayerRegions playerRegions;

	protected final GearEquipper bankSupport;

	protected BankingBaseTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, GearEquipper bankSupport)
	{
		super();
		this.zulrah = zulrah;
		this.config = config;
		this.client = client;
		this.bankSupport = bankSupport;
	}

	public int getFailureCode()
	{
		return i[1];
	}

	@Override
	public boolean run()
	{
		if(bankingIsDisabled(config.bank())||!zulrahTaskIsDone(zulrah.getState()))
		{
			return false;
		}

		if(playerIsInBankRegions(isInBankRegion()))
		{
			zulrah.setActive(getBankLoadout().needsToBank());
		}

		if(!zulrah.isActive())
		{
			return false;
		}

		return performBanking();
	}

	public abstract boolean performBanking();

	protected boolean isInBankRegion()
	{
		return config.bankLocation().getRegionIds().stream()
			.anyMatch(regionId -> playerRegions.isPlayerInRegion(regionId));
	}

	private boolean playerIsInBankRegions(boolean inBankRegion)
	{
		return inBankRegion;
	}

	private boolean bankingIsDisabled(boolean shouldBank)
	{
		return !shouldBank;
	}

	protected BankLoadout getBankLoadout()
	{
		return config.bankLoadout().selected(BankLoadout.class);
	}

	private boolean zulrahTaskIsDone(TaskState state)
	{
		return state==TaskState.DONE;
	}

	private static int[] i;
	static
	{
		initInts();
	}
	private static void initInts()
	{
		i=new int[2];
		i[0]=(0x08^0x19)&~(0x73^0x62);
		i[1]=-1;
	}
}
