package app.zulrah.tasks;

import java.util.Comparator;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

@Singleton
public class PlayerRegions {

    @Inject
    private Client client;

    /**
     * Of the instance copies of the point on the player's plane, returns the one nearest the local
     * player. Returns null if there is none.
     */
    public WorldPoint getNearestWorldPoint(RegionPoint point) {
        Client client = Static.getClient();
        return WorldPoint.toLocalInstance(client, point.toWorld()).stream()
                .filter(wp -> wp.getPlane() == client.getPlane())
                .min(Comparator.comparingInt(wp -> wp.distanceTo(Players.getLocal())))
                .orElse(null);
    }

    public boolean isRegionLoaded(int regionID) {
        int[] mapRegions = client.getMapRegions();
        for (int region : mapRegions) {
            if (region == regionID) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inside an instance, the local point is mapped back to its template world point, so the
     * region id matches the non-instanced one.
     */
    public int getCurrentRegionId() {
        WorldPoint playerLocation = client.getLocalPlayer().getWorldLocation();
        LocalPoint playerLocalLocation = client.getLocalPlayer().getLocalLocation();
        return client.isInInstancedRegion()
                ? WorldPoint.fromLocalInstance(client, playerLocalLocation).getRegionID()
                : playerLocation.getRegionID();
    }

    public boolean isPlayerInRegion(int regionID) {
        return getCurrentRegionId() == regionID;
    }
}
