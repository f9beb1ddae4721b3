/*
 * Holds the bank choices. Its only constant, FEROX_ENCLAVE, lists its map region ids, a travel
 * step that uses a worn ring of dueling's Ferox Enclave action, and a walk step toward the bank
 * area.
 */
package app.zulrah.tasks;

import java.util.List;
import java.util.function.BooleanSupplier;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.Item;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@Getter
@RequiredArgsConstructor
public enum BankLocationOption
{
	FEROX_ENCLAVE(List.of(12344, 12600), () ->
	{
		// Teleports with a worn ring of dueling
		Item ring = Equipment.getFirst(GearEntry.RING_OF_DUELING.getItemIds());
		if (ring == null)
		{
			// With no matching ring worn, the travel step does nothing and reports false.
			return false;
		}
		ring.interact(GearEntry.RING_OF_DUELING.getAction());
		return true;
	}, () ->
	{
		// It walks only when Movement.shouldWalk() allows, yet reports true either way.
		if (Movement.shouldWalk())
		{
			Movement.walkTo(BankLocation.FEROX_ENCLAVE_BANK.getArea());
		}
		return true;
	});

	private final List<Integer> regionIds;
	private final BooleanSupplier travelAction;
	private final BooleanSupplier walker;
}
