/*
 * Drives the collecting step with one action per call. It finds the collector NPC and, while the
 * pouch item is held, uses matching items on it one at a time. It then watches a dialog and a chat
 * widget for completion text and sets the plugin state to DONE. Otherwise it answers an open
 * prompt or interacts with the collector. It runs only while the state is COLLECTING_ZULRAH, which
 * WalkToZulrahTask sets on arrival.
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
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Collecting items", priority = Integer.MAX_VALUE - 1, blocking = true, register = true)
public class CollectItemsTask extends ZulrahTask
{
	private static final int chatWidgetId = 39452682;
	private static final int promptWidgetId = 39452678;
	/**
	 * Each constant is computed once when the class initializes; if its helper fails it returns
	 * null, so the constant holds null.
	 */
	private static final String dialogDoneText = decryptWithDigestKey("", "");
	private static final String widgetTextSeparator = decryptDes("", "");
	private static final String widgetDoneText = decryptDes("", "");
	private static final String promptFirstAction = decryptDes("", "");
	private static final String promptSecondAction = decryptXor("", "");
	private static final String collectorAction = decryptWithDigestKey("", "");
	private static final String itemNameSuffix = decryptDes("", "");

	@Override
	public boolean execute()
	{
		var collector = NPCs.getNearest(collectorNpcId);

		if (collector == null)
		{
			return false;
		}

		// 12791: rune pouch
		if (Inventory.contains(12791))
		{
			// Only one item is used per call; later calls handle the rest, and only when none ends
			// with the suffix do the completion checks below run.
			var matchingItem = Inventory.getFirst(item -> item.getName().endsWith(itemNameSuffix));

			if (matchingItem != null)
			{
				matchingItem.useOn(Inventory.getFirst(12791));
				return true;
			}
		}

		if (Dialog.isOpen() && Dialog.getText().contains(dialogDoneText))
		{
			plugin.setState(TaskState.DONE);
			return false;
		}

		var chatWidget = client.getWidget(chatWidgetId);

		// Only the text before the first separator is tested, so the done phrase appearing later
		// in the widget text does not end the task.
		if (Widgets.isVisible(chatWidget) && chatWidget.getText().split(widgetTextSeparator)[0].contains(widgetDoneText))
		{
			plugin.setState(TaskState.DONE);
			return false;
		}

		var promptWidget = client.getWidget(promptWidgetId);

		if (Widgets.isVisible(promptWidget))
		{
			// An open prompt takes precedence over clicking the collector again.
			promptWidget.interact(promptFirstAction, promptSecondAction);
			return true;
		}

		collector.interact(collectorAction);

		return true;
	}

	// Base64-decodes the text and XORs it with the repeated key
	private static String decryptXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;

		for (char ch : encoded.toCharArray())
		{
			// The key repeats: with a two-char key, the third encoded char is XORed with
			// keyChars[2 % 2], the first key char.
			decoded.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}

		return String.valueOf(decoded);
	}

	// Decrypts Base64 text with a key made from the digest of the given key string
	private static String decryptWithDigestKey(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			// Any failure, from an unknown algorithm name to bad Base64 or padding, is printed and
			// turns into a null result.
			e.printStackTrace();
			return null;
		}
	}

	// Decrypts Base64 text with DES, keyed by the first 8 bytes of the key string's digest
	private static String decryptDes(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			// Like decryptWithDigestKey, this prints the stack trace and returns null on any
			// exception.
			e.printStackTrace();
			return null;
		}
	}

	@Inject
	public CollectItemsTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client)
	{
		// The COLLECTING_ZULRAH state passed here gates execute through ZulrahTask.run.
		super(config, zulrah, client, TaskState.COLLECTING_ZULRAH);
	}
}
