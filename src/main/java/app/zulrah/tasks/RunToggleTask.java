package app.zulrah.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(
	name = "Turning on run"
)
public class RunToggleTask
	extends Task
{

	@Override
	public boolean run()
	{
		if(runEnergyCanBeUsed(Movement.getRunEnergy())&&isRunNotEnabled(Movement.isRunEnabled()))
		{
			Movement.toggleRun();
			return true;
		}
		return false;
	}

	private boolean runEnergyCanBeUsed(int energy){
		return energy>=i[0];
	}

	private boolean isRunNotEnabled(boolean enabled){
		return enabled==(i[2]!=0);
	}

	private static int[]i;
	static
	{
		initInts();
	}
	private static void initInts()
	{
		i=new int[3];
		i[0]=5;
		i[1]=1;
		i[2]=(0x01^0x00)&~(0x00^0x01);
	}
}
