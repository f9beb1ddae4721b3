package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Client;

@TaskDesc(
	name = "Walking to bank"
)
public class WalkToBankTask
	extends BankingBaseTask
{

	@Inject
	protected WalkToBankTask(SquireZulrahConfig config, Client client, GearEquipper bankSupport, SquireZulrah zulrah)
	{
		super(zulrah,config,client,bankSupport);
		this.zulrah=zulrah;
	}

	@Override
	public boolean performBanking()
	{
		return false;
	}

	@Override
	public boolean run()
	{
		if(!playerIsInAllowRegions(isInAllowedRegions()) && zulrahTaskIsDone(zulrah.getState()))
		{
			if(!playerIsActive(zulrah.isActive()))
			{
				return false;
			}

			if(playerIsInBankRegions(isInBankRegion()))
			{
				return false;
			}

			return walkToBank(config.bankLocation().getWalker().getAsBoolean());
		}
		return false;
	}

	private boolean walkToBank(boolean walkButtonInteracted){
		return walkButtonInteracted;
	}

	private boolean playerIsInBankRegions(boolean inBankRegion){
		return inBankRegion;
	}

	private boolean playerIsActive(boolean active){
		return active;
	}

	private boolean playerIsInAllowRegions(boolean inAllowedRegions){
		return inAllowedRegions;
	}

	private boolean zulrahTaskIsDone(TaskState state){
		return state==TaskState.DONE;
	}

	// True when inside an instance whose loaded map regions include one of the two tracked region ids.
	private boolean isInAllowedRegions()
	{
		if(!client.isInInstancedRegion())
		{
			return false;
		}

		int[] allowedRegions = client.getMapRegions();

		for(int index = 0; index < allowedRegions.length; index++)
		{
			int region = allowedRegions[index];

			if(region == i[1] || region == i[2])
			{
				return true;
			}
		}

		return false;
	}

	private static final int REGION_ID;
	private final SquireZulrah zulrah;
	private static int[]i;
	static
	{
		initInts();
		REGION_ID = i[4];
	}
	private static void initInts()
	{
		i=new int[5];
		i[0] = 0;
		i[1] = 9008;
		i[2] = 9007;
		i[3] = (0x00000001);
		i[4] = 8751;
	}
}
