/*
 * Lists gear the tasks look up by item id, with whether it is worn and the menu action that uses
 * it.
 */
package app.zulrah.tasks;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum GearEntry
{
	TELEPORT_TABLET(new int[]{8013}, false, "Break"),
	RING_OF_DUELING(new int[]{2552, 2554, 2556, 2558, 2560, 2562, 2564, 2566}, true, "Ferox Enclave");

	private final int[] itemIds;
	private final boolean wearable;
	private final String action;
}
