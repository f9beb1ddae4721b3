/*
 * Maps each of Zulrah's forms to an NPC id and the protection prayer against it; both Jad styles
 * share the ranged id 2042 and differ only by prayer.
 */
package app.zulrah.tasks;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.Prayer;

@Getter
@RequiredArgsConstructor
public enum NPCAttackStyle
{
	RANGE(2042, Prayer.PROTECT_FROM_MISSILES),
	MELEE(2043, Prayer.PROTECT_FROM_MELEE),
	MAGIC(2044, Prayer.PROTECT_FROM_MAGIC),
	JAD_MAGIC_FIRST(2042, Prayer.PROTECT_FROM_MAGIC),
	JAD_RANGE_FIRST(2042, Prayer.PROTECT_FROM_MISSILES);

	private final int npcId;
	private final Prayer prayer;
}
