package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
        name = "Pressing continue",
        priority = Integer.MAX_VALUE - 2,
        blocking = true
)
public class ContinueDialogTask
        extends Task
{

	private final PhaseTracker phaseTracker;

	@Override
	public boolean run()
	{
		if(dialogCanBeContinued()==i[1])
		{
			if(dialogTextContainsString(Dialog.getText(),s[i[0]])==i[1])
			{
				phaseTracker.startTracking();
			}
			Dialog.continueSpace();
			return true;
		}
		return false;
	}

	private int dialogTextContainsString(String s,String contained){
		return s.contains(contained)?i[1]:i[0];
	}

	private int dialogCanBeContinued(){
		return Dialog.canContinue()?i[1]:i[0];
	}

	// Decrypts a Base64 DES string; the key is derived from a digest of the secret.
	private static String decrypt(String text,String secret){
		try
		{
			SecretKeySpec secretKeySpec=new SecretKeySpec(
				Arrays.copyOf(MessageDigest.getInstance("")
					.digest(secret.getBytes(StandardCharsets.UTF_8)),i[2]),"DES");
			Cipher cipher=Cipher.getInstance("DES");
			int mode=i[3];
			Key key=secretKeySpec;
			cipher.init(mode,key);
			byte[]textBytes=text.getBytes(StandardCharsets.UTF_8);
			byte[]decrypted=cipher.doFinal(Base64.getDecoder()
				.decode(textBytes));
			return new String(decrypted,StandardCharsets.UTF_8);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}

	private static int[]i;
	static
	{
		initInts();
		initStrings();
	}
	@Inject
	public ContinueDialogTask(PhaseTracker phaseTracker)
	{
		super();
		this.phaseTracker=phaseTracker;
	}

	private static void initInts()
	{
		i=new int[4];
		i[0]=0;
		i[1]=1;
		i[2]=8;
		i[3]=0x00000002;
	}
	private static void initStrings()
	{
		s=new String[i[1]];
		s[i[0]]=decrypt("",
			"");
	}
	private static String[]s;
}
