package app.zulrah.tasks;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.client.Static;

@RequiredArgsConstructor
public enum PotionType
{
	/**
	 * PRAYER at real 70 still counts as boosted down to 50, so a dose is due below 50. RANGING
	 * counts only above real, so 99 of 99 calls for a dose.
	 */
	PRAYER("Prayer potion", Skill.PRAYER, -20),
	RANGING("Ranging potion", Skill.RANGED, 1);

	@Getter
	private final String prefix;
	private final Skill skill;
	// How far the boosted level may stand from the real one before a dose is due
	private final int threshold;

	// False when the potion should be drunk
	public boolean isBoosted()
	{
		Client client = Static.getClient();
		return client.getBoostedSkillLevel(skill) >= client.getRealSkillLevel(skill) + threshold;
	}
}
