package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.unethicalite.api.items.Bank;

@TaskDesc(
		name = "Banking",
		priority = 10,
		blocking = true
)
public class BankingTask
		extends BankingBaseTask
{

	@Inject
	protected BankingTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, GearEquipper bankSupport)
	{
		super(zulrah, config, client, bankSupport);
	}

	@Override
	public boolean performBanking()
	{
		if(bankLoadoutNeedToBeBanked(getBankLoadout().needsToBank()) == i[0])
		{
			Bank.close();
			return false;
		}

		if(openBankAndEquip(bankSupport.equipItems(bankSupport.getActiveGearIds())) == i[1])
		{
			return true;
		}

		if(isClientInInstancedRegion(client.isInInstancedRegion()) == i[1])
		{
			return false;
		}

		if(withdrawBankLoadout(BankLoadouts.withdrawWithRetries(getBankLoadout(), i[2])) == i[0])
		{
			Log.info(s[i[0]]);
			return false;
		}
		sleep(i[3]);
		return true;
	}

	private int withdrawBankLoadout(Boolean success)
	{
		return success ? i[1] : i[0];
	}

	private int isClientInInstancedRegion(Boolean inInstancedRegion)
	{
		return inInstancedRegion ? i[1] : i[0];
	}

	private int openBankAndEquip(Boolean inventoryEquipmentChanged)
	{
		return inventoryEquipmentChanged ? i[1] : i[0];
	}

	private int bankLoadoutNeedToBeBanked(Boolean needsToBank)
	{
		return needsToBank ? i[1] : i[0];
	}

	// Decrypts a Base64 Blowfish string; the key is a digest of the secret.
	private static String decrypt(String text, String secret)
	{
		try
		{
			SecretKeySpec secretKeySpec = new SecretKeySpec(
					MessageDigest.getInstance("")
							.digest(secret.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			int mode = i[3];
			Key key = secretKeySpec;
			cipher.init(mode, key);
			byte[] textBytes = text.getBytes(StandardCharsets.UTF_8);
			byte[] decrypted = cipher.doFinal(Base64.getDecoder()
					.decode(textBytes));
			return new String(decrypted, StandardCharsets.UTF_8);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}

	private static String[] s;
	private static int[] i;
	static
	{
		initInts();
		initStrings();
	}
	private static void initStrings()
	{
		s = new String[i[1]];
		s[i[0]] = decrypt("",
						"");
	}

	private static void initInts()
	{
		i = new int[4];
		i[0] = 0;
		i[1] = 1;
		i[2] = 5;
		i[3] = 0x00000002;
	}
}
