/*
 * Tracks which attack phase the NPC is in by walking a fixed tree of known rotations as game
 * events arrive. A spawn whose name matches the string-table entry starts tracking at the root.
 * Each idle animation that confirms the current node's expected NPC id and tile advances to that
 * node's first child. Each game tick corrects a mismatch by switching to a matching sibling.
 * Submerge animations and projectile spawns feed counters that other code reads, and a despawn
 * clears the tracking fields and flags loot on the plugin.
 */
package app.zulrah.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.zulrah.SquireZulrah;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

/**
 * Singleton, so both overlays and the plugin are injected with one shared instance and read the
 * same tracking state.
 */
@Singleton
public class PhaseTracker
{
	@Inject private SquireZulrah plugin;

	/**
	 * Counts despawns of the tracked NPC since the last resetState; a despawn increments it and
	 * never clears it.
	 */
	private int despawnCount;
	/**
	 * The nearest instance copy of the arena anchor; the phase nodes compute their NPC and stand
	 * tiles relative to it.
	 */
	private WorldPoint nearestTile;
	private TreeNode currentPhase;
	private NPC zulrahNpc;

	/**
	 * Counts projectiles with the two watched ids seen since the last submerge animation.
	 */
	private int projectileHits;

	private static final NodeHolder phaseGraph;

	/**
	 * A fixed anchor point in region coordinates, which findNearestArenaTile maps into the current
	 * instance.
	 */
	private static final RegionPoint arenaRegion = new RegionPoint(28, 60, 0, 9007);
	public static final int idleAnimationId = 5072;
	public static final int submergeAnimationId = 5073;

	private int lastSubmergeTick;

	@Subscribe
	public void onNpcDespawned(final NpcDespawned e)
	{
		// This is a reference comparison, so only the exact NPC object recorded at spawn counts.
		if (e.getNpc() != zulrahNpc) {
			return;
		}

		despawnCount += 1;
		plugin.setLootReceived(true);

		zulrahNpc = null;
		nearestTile = null;
		currentPhase = null;
	}

	@Subscribe
	public void onGameTick(final GameTick e) {
		if (isNull(zulrahNpc)) {
			return;
		}

		// Recomputed on every tick because the instance copy closest to the player can change. It
		// becomes null if no copy lies on the player's plane.
		nearestTile = findNearestArenaTile();

		// The node is stale when either the NPC id or the NPC's tile differs from what the node
		// expects relative to the anchor.
		final boolean needsUpdate =
			currentPhase.getValue().getAttackStyle().getNpcId() != zulrahNpc.getId()
				|| !currentPhase.getValue().getZulrahLocation(nearestTile).equals(zulrahNpc.getWorldLocation());

		if (!needsUpdate) {
			return;
		}

		final TreeNode parent = currentPhase.getParent();
		// The root has no parent, so a mismatch while at the root is left uncorrected.
		if (isNull(parent)) {
			return;
		}

		// Advancing always takes the first child, so this loop handles branch points. From the
		// root it first guesses GREEN_EAST_NE; if the NPC instead shows up as the TANZ_EAST_NE or
		// MAGMA_CENTER_NE sibling, the loop switches to that node.
		for (TreeNode sibling : new ArrayList<>(parent.getChildren())) {
			if (sibling.getValue().getZulrahLocation(nearestTile).equals(zulrahNpc.getWorldLocation())
				&& sibling.getValue().getAttackStyle().getNpcId() == zulrahNpc.getId()) {
				currentPhase = sibling;
				return;
			}
		}
	}

	@Subscribe
	public void onAnimationChanged(final AnimationChanged e) {
		final Actor actor = e.getActor();
		if (actor != zulrahNpc) {
			return;
		}

		final int anim = actor.getAnimation();
		// Only the idle animation moves the tracker forward. A submerge just records the tick and
		// restarts the projectile count for the coming phase.
		if (anim != idleAnimationId) {
			if (anim == submergeAnimationId) {
				lastSubmergeTick = Static.getClient().getTickCount();
				projectileHits = 0;
			}

			return;
		}

		// The tracker advances only from a confirmed node; otherwise it waits for onGameTick to
		// correct the node first.
		final boolean phaseMatches =
			currentPhase.getValue().getZulrahLocation(nearestTile).equals(zulrahNpc.getWorldLocation())
				&& currentPhase.getValue().getAttackStyle().getNpcId() == zulrahNpc.getId();

		if (phaseMatches) {
			final List<TreeNode> children = currentPhase.getChildren();

			// End of a rotation: start over from the root
			if (children.isEmpty()) {
				currentPhase = phaseGraph.getNode();
				return;
			}

			// At a fork this is only a guess, which the sibling search on later ticks replaces if
			// it is wrong.
			currentPhase = children.get(0);
		}
	}

	@Subscribe
	public void onNpcSpawned(final NpcSpawned e) {
		final NPC npc = e.getNpc();
		// If decryption failed, the entry is null and equals(null) is false, so no NPC would ever
		// be tracked.
		if (!npc.getName().equals(stringTable[0])) {
			return;
		}

		zulrahNpc = npc;
		currentPhase = phaseGraph.getNode();
		// The player's tile serves as a provisional anchor until the next tick replaces it with
		// findNearestArenaTile.
		nearestTile = Players.getLocal().getWorldLocation();
	}

	/**
	 * toLocalInstance gives every instance tile copied from the anchor. This keeps the tiles on
	 * the client's current plane and picks the one closest to the local player, or returns null if
	 * there are none.
	 */
	private WorldPoint findNearestArenaTile() {
		final Client client = Static.getClient();
		return WorldPoint.toLocalInstance(client, arenaRegion.toWorld()).stream()
			.filter(p -> p.getPlane() == client.getPlane())
			.min(Comparator.comparingInt(wp -> wp.distanceTo(Players.getLocal())))
			.orElse(null);
	}

	/**
	 * Sets the same starting phase and anchor as a spawn, but records no NPC, so the tick and
	 * animation handlers stay idle until a matching spawn.
	 */
	public void startTracking() {
		currentPhase = phaseGraph.getNode();
		nearestTile = Players.getLocal().getWorldLocation();
	}

	/**
	 * Leaves lastSubmergeTick and projectileHits as they are.
	 */
	public void resetState() {
		zulrahNpc = null;
		nearestTile = null;
		currentPhase = null;
		despawnCount = 0;
	}

	/**
	 * Call this only while a phase is set; currentPhase is null before tracking starts and after a
	 * despawn or resetState.
	 */
	public boolean needsSafeTileUpdate() {
		return currentPhase.getValue() == NodeValue.MAGMA_CENTER_NW
			|| currentPhase.getValue() == NodeValue.MAGMA_CENTER_NE;
	}

	public TreeNode getCurrentPhase() {
		return currentPhase;
	}

	public NPC getZulrahNpc() {
		return zulrahNpc;
	}

	public WorldPoint getNearestTile() {
		return nearestTile;
	}

	public int getDespawnCount() {
		return despawnCount;
	}

	public int getLastSubmergeTick() {
		return lastSubmergeTick;
	}

	@Subscribe
	public void onProjectileSpawned(final ProjectileSpawned e) {
		final Projectile projectile = e.getProjectile();
		// Counts any projectile in the scene with these ids, not only ones fired by the tracked
		// NPC.
		if (projectile.getId() == 1044) {
			projectileHits += 1;
		} else if (projectile.getId() == 1046) {
			projectileHits += 1;
		}
	}

	public int getProjectileHits() {
		return projectileHits;
	}

	private static boolean isNull(Object value)
	{
		return value == null;
	}

	// Decrypts an entry of the string table; yields null on failure
	private static String decryptString(String encrypted, String key)
	{
		try {
			// The key is the digest of the key string under HASH_ALGORITHM, used as a Blowfish
			// key; the input must be Base64 text.
			final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(HASH_ALGORITHM)
				.digest(key.getBytes(StandardCharsets.UTF_8)), DECRYPTION_ALGORITHM);
			final Cipher cipher = Cipher.getInstance(DECRYPTION_TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static void initStringTable()
	{
		stringTable = new String[1];
		stringTable[0] = decryptString("", "");
	}

	private static final String HASH_ALGORITHM = "";
	private static final String DECRYPTION_ALGORITHM = "Blowfish";
	private static final String DECRYPTION_TRANSFORMATION = "Blowfish";
	/**
	 * Assigned in the static block below; it has no initializer, so that assignment stands.
	 */
	private static String[] stringTable;

	static {
		initStringTable();

		// Known rotations: two start at the root, two more branch off after the magma centre phase
		final TreeNode root = new TreeNode(NodeValue.INITIAL, null);
		// Each addChild returns the new child, so chaining builds one path; this path hangs ten
		// nodes under the root. Because it is the root's first child, GREEN_EAST_NE is the default
		// guess after INITIAL.
		root.addChild(NodeValue.GREEN_EAST_NE).addChild(NodeValue.MAGMA_CENTER_NW).addChild(NodeValue.TANZ_WEST_W)
			.addChild(NodeValue.GREEN_SOUTH_W).addChild(NodeValue.TANZ_EAST_E).addChild(NodeValue.GREEN_CENTER_W)
			.addChild(NodeValue.GREEN_WEST_W).addChild(NodeValue.TANZ_CENTER_E).addChild(NodeValue.JAD_PHASE_E)
			.addChild(NodeValue.TANZ_CENTER_NE);
		root.addChild(NodeValue.TANZ_EAST_NE).addChild(NodeValue.GREEN_SOUTH_W).addChild(NodeValue.TANZ_WEST_W)
			.addChild(NodeValue.MAGMA_CENTER_E).addChild(NodeValue.GREEN_EAST_E).addChild(NodeValue.GREEN_SOUTH_W)
			.addChild(NodeValue.TANZ_WEST_W).addChild(NodeValue.GREEN_CENTER_E).addChild(NodeValue.TANZ_CENTER_E)
			.addChild(NodeValue.JAD_PHASE_E).addChild(NodeValue.TANZ_CENTER_NE);
		// magmaBranch is the TANZ_CENTER_E node, and both paths below hang from it. Its first
		// child, GREEN_SOUTH_W, is the default the sibling search may correct to GREEN_WEST_W.
		final TreeNode magmaBranch = root.addChild(NodeValue.MAGMA_CENTER_NE).addChild(NodeValue.TANZ_CENTER_E);
		magmaBranch.addChild(NodeValue.GREEN_SOUTH_W).addChild(NodeValue.MAGMA_CENTER_W).addChild(NodeValue.TANZ_WEST_W)
			.addChild(NodeValue.GREEN_SOUTH_E).addChild(NodeValue.TANZ_SOUTH_CW).addChild(NodeValue.JAD_PHASE_W)
			.addChild(NodeValue.MAGMA_CENTER_NE);
		magmaBranch.addChild(NodeValue.GREEN_WEST_W).addChild(NodeValue.TANZ_SOUTH_C).addChild(NodeValue.MAGMA_CENTER_W)
			.addChild(NodeValue.GREEN_EAST_CE).addChild(NodeValue.TANZ_SOUTH_CW).addChild(NodeValue.JAD_PHASE_W)
			.addChild(NodeValue.MAGMA_CENTER_NE);
		// Every start of tracking and every restart after a leaf take their node from this holder.
		phaseGraph = new NodeHolder(root);
	}
}
