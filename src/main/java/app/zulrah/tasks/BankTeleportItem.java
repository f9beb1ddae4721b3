/*
 * Pairs each way of leaving for the bank, a house tablet or a construction cape, with its item
 * name and the interaction that teleports with it.
 */
package app.zulrah.tasks;

import java.util.function.Consumer;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.Item;

@Getter
@RequiredArgsConstructor
public enum BankTeleportItem
{
	HOUSE_TABLET("Teleport to house", item -> item.interact("Break")),
	CONSTRUCTION_CAPE("Construct. cape", item -> item.interact("Tele to POH"));

	private final String itemName;
	private final Consumer<Item> interaction;
}
