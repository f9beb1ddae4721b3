/*
 * Declares the Zulrah plug-in's settings under the "zulrah" group. Each method returns its
 * default, which the config manager's proxy answers in place of any stored value. Gear and loadout
 * picks come as storage boxes built empty, and the enum picks use the task enums.
 */
package gg.normetro.zulrah;

import app.zulrah.tasks.BankLocationOption;
import app.zulrah.tasks.BankTeleportItem;
import app.zulrah.tasks.CureMode;
import app.zulrah.tasks.OffensivePrayer;
import app.zulrah.tasks.TransportOption;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

@ConfigGroup("zulrah")
public interface SquireZulrahConfig extends Config
{
	@ConfigItem(keyName = "mageGear", name = "Mage gear", description = "Gear worn against the ranged and melee forms")
	default ConfigStorageBox<EquipmentSetup> mageGear()
	{
		return new ConfigStorageBox<>();
	}

	@ConfigItem(keyName = "rangedGear", name = "Ranged gear", description = "Gear worn against the magic form")
	default ConfigStorageBox<EquipmentSetup> rangedGear()
	{
		return new ConfigStorageBox<>();
	}

	@ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "What to take from the bank")
	default ConfigStorageBox<BankLoadout> bankLoadout()
	{
		return new ConfigStorageBox<>();
	}

	@ConfigItem(keyName = "bank", name = "Bank", description = "Go banking between trips")
	default boolean bank()
	{
		return true;
	}

	@ConfigItem(keyName = "bankLocation", name = "Bank location", description = "Where to bank")
	default BankLocationOption bankLocation()
	{
		// FEROX_ENCLAVE is the only BankLocationOption, so this default is also the only choice.
		return BankLocationOption.FEROX_ENCLAVE;
	}

	@ConfigItem(keyName = "bankTeleportItem", name = "Bank teleport", description = "Item that leaves Zulrah for the bank")
	default BankTeleportItem bankTeleportItem()
	{
		// The house tablet by default; the construction cape is the other option.
		return BankTeleportItem.HOUSE_TABLET;
	}

	@ConfigItem(keyName = "transport", name = "Transport", description = "How to reach Zul-Andra")
	default TransportOption transport()
	{
		// With this default, the deathwalk in BankTripTest withdraws a Zul-andra teleport from the
		// bank.
		return TransportOption.ZUL_ANDRA_TELEPORT;
	}

	@ConfigItem(keyName = "cure", name = "Venom cure", description = "How to cure venom")
	default CureMode cure()
	{
		// ANTI_VENOM by default; CURE_SELF casts a spell instead of drinking, and IGNORE names no
		// item.
		return CureMode.ANTI_VENOM;
	}

	@ConfigItem(keyName = "magePrayer", name = "Mage prayer", description = "Offensive prayer with mage gear")
	default OffensivePrayer magePrayer()
	{
		// Mystic Might by default; Augury is the other mage option.
		return OffensivePrayer.MYSTIC_MIGHT;
	}

	@ConfigItem(keyName = "rangePrayer", name = "Range prayer", description = "Offensive prayer with ranged gear")
	default OffensivePrayer rangePrayer()
	{
		// Eagle Eye by default, which FightTest expects to be switched on in the first phase when
		// no weapon is worn.
		return OffensivePrayer.EAGLE_EYE;
	}

	@ConfigItem(keyName = "eatAtHP", name = "Eat at HP", description = "Health to eat at")
	default int eatAtHP()
	{
		return 50;
	}

	@ConfigItem(keyName = "multiple", name = "Kills per trip", description = "0 banks after every kill")
	default int multiple()
	{
		return 0;
	}

	@ConfigItem(keyName = "hop", name = "Hop worlds", description = "Hop worlds at Zul-Andra now and then")
	default boolean hop()
	{
		return false;
	}
}
