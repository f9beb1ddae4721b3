package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Dodging Melee", priority = 30, blocking = true)
public class DodgeMeleeTask extends ZulrahBaseTask
{
    // Summed orientations of Zulrah and the player that call for a dodge
    private static final List<Integer> dodgeOrientations = Arrays.asList(
            1943,
            1944,
            1640,
            1641,
            2047,
            2048,
            2492,
            2550);

    private int retryTick;

    @Inject
    protected DodgeMeleeTask(PhaseTracker context, Client client, SquireZulrahConfig config)
    {
        super(context, client, config);
    }

    /**
     * Run away from Zulrah
     */
    @Override
    public boolean execute()
    {
        NPC zulrahNpc = context.getZulrahNpc();
        if (isNull(zulrahNpc))
        {
            return false;
        }
        if (!context.needsSafeTileUpdate())
        {
            return false;
        }
        // Adding the two orientations gives a single value to look up in dodgeOrientations.
        final int combined = zulrahNpc.getOrientation() + Players.getLocal().getOrientation();
        WorldPoint tile1 = getWorldPoint();
        WorldPoint tile2;

        // On MAGMA_CENTER_NW the second tile is x-1, y-3 from the first; otherwise it is x-2.
        if (sameRef(getZulrahState(), NodeValue.MAGMA_CENTER_NW))
        {
            tile2 = tile1.dx(-1).dy(-3);
        }
        else
        {
            tile2 = tile1.dx(-2);
        }
        WorldPoint myPos = Players.getLocal().getWorldLocation();
        // When the player is on neither tile, walk to tile1, but only issue the walk while
        // standing still.
        if (isPositive(Math.min(myPos.distanceTo(tile1), myPos.distanceTo(tile2))))
        {
            if (!Players.getLocal().isMoving())
            {
                Movement.walkTo(tile1);
                return true;
            }
            return false;
        }
        if (!dodgeOrientations.contains(combined))
        {
            // A non-matching sum pushes the earliest dodge back. For example, a miss at tick 100
            // sets 101, so a match dodges no sooner than tick 102.
            retryTick = client.getTickCount() + 1;
            return true;
        }
        if (isNonPositive(client.getTickCount() - retryTick))
        {
            return true;
        }
        sleep(Rand.nextInt(3, 5));
        // Steps to whichever of the two tiles the player is not standing on.
        if (isNonZero(tile1.equals(myPos)))
        {
            Movement.walk(tile2);
        }
        else
        {
            Movement.walk(tile1);
        }
        return true;
    }

    private static boolean isNonZero(boolean object)
    {
        return object;
    }

    private static boolean isNonPositive(int n)
    {
        return n <= 0;
    }

    private static boolean isPositive(int n)
    {
        return n > 0;
    }

    private static boolean isNull(Object object)
    {
        return object == null;
    }

    private static boolean sameRef(Object object, Object object2)
    {
        return object == object2;
    }
}
