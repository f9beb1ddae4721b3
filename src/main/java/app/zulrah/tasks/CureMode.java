/*
 * Lists the venom cure choices, each keyed by the item name it uses, and IGNORE carries an empty
 * name.
 */
package app.zulrah.tasks;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum CureMode
{
	ANTI_VENOM("Anti-venom"),
	ANTI_DOTE("Antidote++"),
	ANTI_POISON("Antipoison"),
	CURE_SELF("Astral rune"),
	IGNORE("");

	private final String itemName;
}
