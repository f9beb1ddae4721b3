package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(
		name = "Entering portal",
		priority = 1000,
		blocking = true
)
public class PortalEntryTask
		extends BankingBaseTask
{

	@Inject
	protected PortalEntryTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, GearEquipper bankSupport)
	{
		super(zulrah, config, client, bankSupport);
	}

	@Override
	public boolean performBanking()
	{
		return i[0]!=0;
	}

	@Override
	public boolean run()
	{
		if(playerIsActive(zulrah.isActive())==i[0]&&playerIsInBankRegions(isInBankRegion()))
		{
			int[]value=new int[i[1]];
			value[i[0]]=i[2];
			TileObject portal=TileObjects.getNearest(value);
			if(itemNull(portal))
			{
				return false;
			}
			if(bankLoadoutCanBeBanked(getBankLoadout().needsToBank()))
			{
				return false;
			}
			portal.interact(s[i[0]]);
			return true;
		}
		return false;
	}

	private boolean itemNull(Object item){
		return item==null;
	}

	private boolean bankLoadoutCanBeBanked(boolean loadoutCanBeBanked){
		return loadoutCanBeBanked;
	}

	private int playerIsActive(boolean active){
		return active?i[1]:i[0];
	}

	private boolean playerIsInBankRegions(boolean inBankRegion){
		return inBankRegion;
	}

	private static int[] i;
	static
	{
		initInts();
		initStrings();
	}

	private static void initInts()
	{
		i = new int[4];
		i[0] = 0;
		i[1] = 0x000001dc ^ 0x000001dd;
		i[2] = 26645;
		i[3] = 0x00000002;
	}
	private static String[] s;
	private static void initStrings()
	{
		s = new String[i[1]];
		s[i[0]] = decrypt("",
						"");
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
}
