// Stand-in for the host's net.unethicalite.api.entities.TileObjects: the client's scene objects.
package net.unethicalite.api.entities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects {
    public static TileObject getNearest(int... ids) {
        return getNearest(o -> Arrays.stream(ids).anyMatch(id -> id == o.getId()));
    }

    public static TileObject getNearest(Predicate<TileObject> filter) {
        var me = Players.getLocal().getWorldLocation();
        return Static.getClient().objects.stream().filter(filter)
            .min(Comparator.comparingInt(o -> o.location.distanceTo(me))).orElse(null);
    }

    public static List<TileObject> getAll() {
        return new ArrayList<>(Static.getClient().objects);
    }
}
