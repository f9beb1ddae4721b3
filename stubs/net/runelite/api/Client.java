// Stand-in for the host's net.runelite.api.Client: the one game state as public fields,
// the getters the plug-in calls, and the action log every stand-in writes to.
package net.runelite.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import javax.inject.Singleton;
import net.runelite.api.widgets.Widget;

@Singleton
public class Client {
    public int tickCount;
    public boolean instanced;
    public int instanceDx, instanceDy;
    public int[] mapRegions = {};
    public int plane;
    public GameState gameState = GameState.LOGGED_IN;
    public Player localPlayer;

    public List<NPC> npcs = new ArrayList<>();
    public List<TileObject> objects = new ArrayList<>();
    public List<TileItem> groundItems = new ArrayList<>();
    public List<Item> inventory = new ArrayList<>();
    public Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
    public boolean bankOpen;
    public List<Item> bank = new ArrayList<>();
    public Map<Integer, Widget> widgets = new HashMap<>();

    public boolean dialogOpen, canContinue, viewingOptions, enterInputOpen;
    public String dialogText = "";
    public List<String> dialogOptions = new ArrayList<>();

    public Set<Prayer> prayers = EnumSet.noneOf(Prayer.class);
    public int health = 99, maxHealth = 99;
    public int specEnergy = 100;
    public boolean specEnabled;
    public boolean venomed, poisoned;
    public int runEnergy = 100;
    public boolean runEnabled;
    public Map<Integer, Integer> varbits = new HashMap<>();
    public Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
    public Map<Skill, Integer> realLevels = new EnumMap<>(Skill.class);

    public World currentWorld;
    public List<World> worlds = new ArrayList<>();
    public boolean hopperOpen;

    public final List<String> actionLog = new ArrayList<>();

    public int getTickCount() {
        return tickCount;
    }

    public boolean isInInstancedRegion() {
        return instanced;
    }

    public int[] getMapRegions() {
        return mapRegions;
    }

    public int getPlane() {
        return plane;
    }

    public Player getLocalPlayer() {
        return localPlayer;
    }

    public Widget getWidget(int packedId) {
        return widgets.get(packedId);
    }

    public GameState getGameState() {
        return gameState;
    }

    public int getBoostedSkillLevel(Skill skill) {
        return boostedLevels.getOrDefault(skill, 1);
    }

    public int getRealSkillLevel(Skill skill) {
        return realLevels.getOrDefault(skill, 1);
    }

    public void log(String line) {
        actionLog.add(line);
    }

    // Does the first offered (non-empty) action that is wanted; a menu without one does nothing.
    public boolean act(String target, List<String> offered, Predicate<String> wanted) {
        for (String action : offered) {
            if (action != null && wanted.test(action)) {
                log(target + ": " + action);
                return true;
            }
        }
        return false;
    }

    // "Any of these names"; a null array or null names match nothing.
    public static Predicate<String> oneOf(String... names) {
        return action -> names != null && Arrays.asList(names).contains(action);
    }
}
