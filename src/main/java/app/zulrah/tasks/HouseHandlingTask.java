/*
 * A banking task at priority 10 that acts only when a bank trip is needed and the player is in an
 * instanced area outside both the boss region and the bank region. In that case it answers an open
 * widget with a key press, or else interacts with the nearest object whose name contains a stored
 * string. The static block must run initConstants before initStrings, because string decoding and
 * array sizing read the constants table. The small comparison helpers wrap plain operators and
 * back every test in run and isInZulrahRegion. performBanking always returns false, so all of this
 * task's work happens in run.
 */
package app.zulrah.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(
	name = "Handling house",
	priority = 10
)
public class HouseHandlingTask extends BankingBaseTask
{
	static {
		HouseHandlingTask.initConstants();
		// Must come second: initStrings reads constants for its array size, its slots and its key
		// length.
		HouseHandlingTask.initStrings();
	}

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Every numeric literal in the class is read from this table by index, so reordering the
     * entries changes behaviour in run, isInZulrahRegion and both decoders at once.
     */
    private static int[] constants;

    private static void initConstants() {
        constants = new int[]{0, 590, 51, 1, 9008, 9007, 2, 3, 8};
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static boolean isGreater(int a, int b) {
        return a > b;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    private static String[] strings;

    private static boolean isNotNull(Object value) {return value != null;}
    private static boolean isSameRef(Object first, Object second) {return first == second;}

    private static void initStrings() {
        String s0 = HouseHandlingTask.decodeXorBase64("", "");
        String s1 = HouseHandlingTask.decryptDes("", "");
        String s2 = HouseHandlingTask.decodeXorBase64("", "");
        // The array has constants[7] slots, filled at indices constants[0], [3] and [6]; run reads
        // slot 6 as an inventory action, slot 3 as an object-name fragment and slot 0 as the
        // interaction.
        String[] stringResult = new String[constants[7]];
        stringResult[constants[0]] = s0;
        stringResult[constants[3]] = s1;
        stringResult[constants[6]] = s2;
        strings = stringResult;
    }

    /**
     * Base64-decodes the input as UTF-8 text, then XORs each character with the key character at
     * the same position modulo the key length, so a key shorter than the text repeats cyclically.
     */
    private static String decodeXorBase64(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        for (char c : encoded.toCharArray()) {
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(sb);
    }

    /**
     * Hashes the key, keeps the first constants[8] bytes of the digest as the DES key, initialises
     * the cipher with constants[6] as its operation mode and decodes the Base64 input. On any
     * exception it prints the stack trace and returns null.
     */
    private static String decryptDes(String cipherText, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest
                            .getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]
                    ),
                    "DES"
            );

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[6], secretKey);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    @Inject
	protected HouseHandlingTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, GearEquipper bankSupport)
	{
		super(zulrah, config, client, bankSupport);
	}

	@Override
	public boolean performBanking()
	{
		// Always false; this task's actions live entirely in run.
		return false;
	}

    /**
	 * Acts only outside the Zulrah region while a bank trip is needed, in an instanced
	 * region and while idle: answers the open widget with a key press, otherwise
	 * interacts with the nearest matching object.
	 */
	@Override
	public boolean run()
	{
        if (isNonZero(isInZulrahRegion() ? 1 : 0))
			return false;

        if (isZero(getBankLoadout().needsToBank() ? 1 : 0))
			return false;

        // Stops once more inventory items offer the action in strings slot 6 than
        // config.multiple() allows; a setting of zero turns this limit off.
        if (isGreater(Inventory.getCount(x -> x.hasAction(ac -> strings[constants[6]].equals(ac))), config.multiple())
            && isNonZero(config.multiple())) {
            return false;
        }

        if (isNonZero(isInBankRegion() ? 1 : 0)) return false;

        // Continuing requires an instanced region that is neither the boss region nor the bank
        // region.
        if (isZero(client.isInInstancedRegion() ? 1 : 0)) return false;

        // Gives up on this call while the player is not idle or the game state is LOADING, leaving
        // a later call to try again.
        if (isZero(Players.getLocal().isIdle() ? 1 : 0) || isSameRef(Static.getClient().getGameState(), GameState.LOADING))
            return false;

        // If child 0 of widget group constants[1] is visible, the character constants[2] is typed
        // instead of touching any object, and true is still returned.
        if (isNonZero(Widgets.isVisible(Widgets.get(constants[1], 0)) ? 1 : 0)) {
            Keyboard.type((char) constants[2]);
        } else {
            // Objects without a name are filtered out before the substring test, so the predicate
            // never calls contains on null.
            TileObject tileObject = TileObjects.getNearest(x -> isNotNull(x.getName()) && x.getName().contains(strings[constants[3]]));

            if (!isNotNull(tileObject)) {
                return false;
            } else {
                tileObject.interact(strings[constants[0]]);
            }
        }

        return true;
	}

    /**
     * True only in an instanced region whose loaded map regions include constants[4] or
     * constants[5]; outside an instance it returns false without scanning. For example, if the
     * region list holds constants[5] as its first element, the loop sets val at i = 0 and breaks.
     */
    private boolean isInZulrahRegion() {
        boolean val = isZero(client.isInInstancedRegion() ? 1 : 0);

        if (val)
            return false;

        val = false;
        int[] regions = client.getMapRegions();
        for (int i = constants[0], length = regions.length; isLess(i, length); i++) {
            int region = regions[i];
            if (!isNotEqual(region, constants[4]) || isEqual(region, constants[5])) {
                val = true;
                break;
            }
        }
        return val;
    }

}
