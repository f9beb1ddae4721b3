package app.zulrah.tasks;

import static app.zulrah.tasks.NPCAttackStyle.JAD_MAGIC_FIRST;
import static app.zulrah.tasks.NPCAttackStyle.JAD_RANGE_FIRST;
import static app.zulrah.tasks.NPCAttackStyle.MAGIC;
import static app.zulrah.tasks.NPCAttackStyle.MELEE;
import static app.zulrah.tasks.NPCAttackStyle.RANGE;
import static app.zulrah.tasks.NodeValue.Offset.*;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldPoint;

/**
 * A rotation phase, named FORM_POSITION_STAND: Zulrah's form (GREEN ranged, TANZ magic, MAGMA
 * melee), where Zulrah surfaces and where the player stands.
 */
@RequiredArgsConstructor
public enum NodeValue
{
	/**
	 * Arguments follow the field order: style, Zulrah's offset, then the stand offset. Reordering
	 * the fields silently swaps them.
	 */
	INITIAL(RANGE, CENTER, NE),
	GREEN_EAST_NE(RANGE, EAST, NE),
	TANZ_EAST_NE(MAGIC, EAST, NE),
	MAGMA_CENTER_NE(MELEE, CENTER, NE),
	MAGMA_CENTER_NW(MELEE, CENTER, NW),
	MAGMA_CENTER_E(MELEE, CENTER, E),
	MAGMA_CENTER_W(MELEE, CENTER, W),
	TANZ_WEST_W(MAGIC, WEST, W),
	TANZ_EAST_E(MAGIC, EAST, E),
	TANZ_CENTER_E(MAGIC, CENTER, E),
	TANZ_CENTER_NE(MAGIC, CENTER, NE),
	TANZ_SOUTH_C(MAGIC, SOUTH, C),
	TANZ_SOUTH_CW(MAGIC, SOUTH, CW),
	GREEN_SOUTH_W(RANGE, SOUTH, W),
	GREEN_SOUTH_E(RANGE, SOUTH, E),
	GREEN_CENTER_W(RANGE, CENTER, W),
	GREEN_CENTER_E(RANGE, CENTER, E),
	GREEN_WEST_W(RANGE, WEST, W),
	GREEN_EAST_E(RANGE, EAST, E),
	GREEN_EAST_CE(RANGE, EAST, CE),
	JAD_PHASE_E(JAD_MAGIC_FIRST, EAST, E),
	JAD_PHASE_W(JAD_RANGE_FIRST, WEST, W);

	@Getter
	private final NPCAttackStyle attackStyle;
	private final Offset zulrahPosition;
	private final Offset standSpot;

	/**
	 * Locations are worked out from the caller's reference tile each time; none is stored.
	 */
	public WorldPoint getZulrahLocation(WorldPoint reference)
	{
		return zulrahPosition.from(reference);
	}

	public WorldPoint getStandLocation(WorldPoint reference)
	{
		return standSpot.from(reference);
	}

	// The Jad phases, where the prayer follows the projectiles
	public boolean isJadPhase()
	{
		return this == JAD_PHASE_E || this == JAD_PHASE_W;
	}

	// Offsets from the arena reference tile: Zulrah's positions, then the stand spots
	@RequiredArgsConstructor
	enum Offset
	{
		/**
		 * dx counts tiles east and dy tiles north. With reference (2267, 3064), NE gives (2272,
		 * 3067), the tile FightTest expects.
		 */
		CENTER(0, 3), EAST(10, 1), WEST(-10, 1), SOUTH(0, -8),
		NE(5, 3), E(6, -2), CE(3, -4), C(0, -4), CW(-3, -4), W(-5, -2), NW(-4, 3);

		private final int dx;
		private final int dy;

		WorldPoint from(WorldPoint reference)
		{
			return reference.dx(dx).dy(dy);
		}
	}
}
