package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.ScenePoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Moving to safespot", priority = 15)
public class SafespotMoveTask extends ZulrahBaseTask {

    @Inject
    protected SafespotMoveTask(PhaseTracker context, Client client, SquireZulrahConfig config) {
        super(context, client, config);
    }

    @Override
    public boolean execute() {
        Player player = Players.getLocal();
        if (isNull(player)) {
            return intConsts[0] != 0;
        }

        WorldPoint worldPoint = getWorldPoint();
        if (isNull(worldPoint)) {
            return intConsts[0] != 0;
        }

        WorldPoint target;
        if (sameRef(context.getCurrentPhase().getValue(), NodeValue.JAD_PHASE_W)
                && intGreaterOrEqual(context.getProjectileHits(), intConsts[1])) {
            target = context.getCurrentPhase().getChildren().get(intConsts[0]).getValue().getStandLocation(context.getNearestTile());
        } else {
            target = worldPoint;
        }

        if (isNonZero(player.getWorldLocation().equals(target) ? 1 : 0)) {
            return intConsts[0] != 0;
        }

        if (isNonZero(isBlockedAt(target) ? 1 : 0)) {
            return intConsts[0] != 0;
        }

        int distance = target.distanceTo2D(player.getWorldLocation());
        if (intLessOrEqual(distance, intConsts[2])
                && isNonZero(context.needsSafeTileUpdate() ? 1 : 0)) {
            return intConsts[0] != 0;
        }

        ScenePoint scenePoint = ScenePoint.fromWorld(target);
        Movement.setDestination(scenePoint.getX(), scenePoint.getY());
        sleep(intConsts[3]);
        return intGreaterThan(distance, intConsts[3]) ? intConsts[4] != 0 : intConsts[0] != 0;
    }

    private boolean isBlockedAt(WorldPoint worldPoint) {
        for (TileObject tileObject : TileObjects.getAll()) {
            if (intsEqual(tileObject.getId(), intConsts[5])
                    && isNonZero(((GameObject) tileObject).getWorldArea().contains2D(worldPoint) ? 1 : 0)) {
                return intConsts[4] != 0;
            }
        }

        return intConsts[0] != 0;
    }

    private static int[] intConsts;

    static {
        initIntConsts();
    }

    private static boolean sameRef(Object a, Object b) {
        return a == b;
    }

    private static boolean intsEqual(int a, int b) {
        return a == b;
    }

    private static boolean intLessOrEqual(int a, int b) {
        return a <= b;
    }

    private static void initIntConsts() {
        intConsts = new int[6];
        intConsts[0] = (0xA ^ 0x1A) & ~(0x65 ^ 0x75);
        intConsts[1] = 0xA9 ^ 0xA3;
        intConsts[2] = 11 + 79 - -41 + 23 ^ 105 + 89 - 79 + 43;
        intConsts[3] = "  ".length();
        intConsts[4] = " ".length();
        intConsts[5] = -(~0x354C & 0x774F) & (~0x41 & 0x6FF7);
    }

    private static boolean intGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    private static boolean isNonZero(int num) {
        return num != 0;
    }

    private static boolean intGreaterThan(int a, int b) {
        return a > b;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }
}
