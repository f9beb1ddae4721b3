package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.client.Static;

@TaskDesc(name = "Curing venom", priority = 100, register = true)
public class VenomCureTask extends Task
{
	static
	{
		initConstants();
		initStringTable();
	}

	private static boolean isPositive(int value) {
		return value > 0;
	}
	private final SquireZulrahConfig config;
	private Instant lastVarbitChange = Instant.EPOCH;
	private final Duration cureDelay = Duration.ofSeconds(14);

	private static String decryptAes(String encryptedString, String secretKey) {
		try {
			SecretKeySpec secretKeySpec =
					new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)),
							"");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Subscribe
	public void onVarbitChanged(VarbitChanged event)
	{
		if (isEqual(event.getVarpId(), constants[3]))
		{
			lastVarbitChange = Instant.now();
		}
	}

	private static int compareLongs(long a, long b) {
		return (a < b) ? -1 : ((a == b) ? 0 : 1);
	}

	private static void initStringTable() {
		String antiVenomAction = decryptDes("", "");
		stringTable = new String[constants[7]];
		stringTable[constants[0]] = antiVenomAction;
		String antidoteAction = xorDecode("", "");
		stringTable[constants[1]] = antidoteAction;
		String antipoisonAction = xorDecode("", "");
		stringTable[constants[2]] = antipoisonAction;
		String antipoisonName = decryptAes("", "");
		stringTable[constants[4]] = antipoisonName;
		String antidoteNamePrefix = decryptDes("", "");
		stringTable[constants[5]] = antidoteNamePrefix;
		String antiVenomNamePrefix = decryptDes("", "");
		stringTable[constants[6]] = antiVenomNamePrefix;
	}

	private static String[] stringTable;

	private static int compareLongValues(long a, long b) {
		return (a < b) ? -1 : ((a == b) ? 0 : 1);
	}

	@Inject
	public VenomCureTask(SquireZulrahConfig config)
	{
		this.config = config;
	}

	private static boolean isNonPositive(int value) {
		return value <= 0;
	}

	private static String xorDecode(String encodedString, String keyString) {
		encodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		StringBuilder decodedStringBuilder = new StringBuilder();
		char[] keyChars = keyString.toCharArray();
		int keyIndex = constants[0];
		char[] encodedChars;
		int encodedLength = (encodedChars = encodedString.toCharArray()).length;
		int encodedIndex = constants[0];
		while (isLessThan(encodedIndex, encodedLength)) {
			char encodedChar = encodedChars[encodedIndex];
			decodedStringBuilder.append((char) (encodedChar ^ keyChars[keyIndex % keyChars.length]));
			"".length();
			++keyIndex;
			++encodedIndex;
			if ("a".length() < -"M".length())
				return null;
		}
		return String.valueOf(decodedStringBuilder);
	}

	private boolean shouldCure()
	{
		if (isNonPositive(compareLongs(Duration.between(lastVarbitChange, Instant.now()).toSeconds(), cureDelay.toSeconds()))) {
			return constants[0] != 0;
		}
		if (isZero(Combat.isVenomed() ? constants[1] : constants[0])
				&& isNonZero(Static.getClient().isInInstancedRegion() ? constants[1] : constants[0])) {
			return constants[0] != 0;
		}
		return (isZero(Combat.isVenomed() ? constants[1] : constants[0])
				&& (!isNonZero(Combat.isPoisoned() ? constants[1] : constants[0])) ? constants[0]
				: constants[1]) != 0;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

	private static void initConstants() {
		constants = new int[9];
		constants[0] = ((0x33 ^ 0x7C) & ~(0x4B ^ 0x4));
		constants[1] = " ".length();
		constants[2] = "  ".length();
		constants[3] = 45 ^ 75;
		constants[4] = "   ".length();
		constants[5] = 114 ^ 118;
		constants[6] = (158 ^ 136 ^ (52 ^ 39));
		constants[7] = (92 ^ 21 ^ (55 ^ 120));
		constants[8] = (136 ^ 128);
	}
	private static int[] constants;

	@Override
	public boolean run()
	{
		if (isZero(Combat.isVenomed() ? constants[1] : constants[0]))
		{
			return constants[0] != 0;
		}

		if (!isPositive(compareLongValues(Duration.between(lastVarbitChange, Instant.now()).toSeconds(), cureDelay.toSeconds())))
		{
			return constants[0] != 0;
		}

		final CureMode cure = config.cure();

		switch (cure)
		{
			case ANTI_VENOM:
			{
				Item toInteract = Inventory.getFirst((item -> item.getName().startsWith(stringTable[constants[6]])));
				if (isNull(toInteract))
				{
					return constants[0] != 0;
				}
				toInteract.interact(stringTable[constants[0]]);
				return constants[1] != 0;
			}

			case ANTI_DOTE:
			{
				Item toInteract = Inventory.getFirst((item -> item.getName().startsWith(stringTable[constants[5]])));
				if (isNull(toInteract))
				{
					return constants[0] != 0;
				}
				toInteract.interact(stringTable[constants[1]]);
				return constants[1] != 0;
			}

			case ANTI_POISON:
			{
				Item toInteract = Inventory.getFirst((item -> item.getName().toLowerCase().contains(stringTable[constants[4]])));
				if (isNull(toInteract))
				{
					return constants[0] != 0;
				}
				toInteract.interact(stringTable[constants[2]]);
				return constants[1] != 0;
			}

			case CURE_SELF:
			{
				SpellBook.Lunar.CURE_ME.cast();
				return constants[1] != 0;
			}
		}

		return constants[0] != 0;
	}

	private static boolean isLessThan(int n, int n2) {
		return n < n2;
	}

	private static boolean isEqual(int n, int n2) {
		return n == n2;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static String decryptDes(String encryptedString, String secretKey) {
		try {
			SecretKeySpec secretKeySpec =
					new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
							.digest(secretKey.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[2], secretKeySpec);
			return new String(
					cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
