package app.zulrah.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Equipping recoil ring",
        priority = Integer.MAX_VALUE - 1,
        blocking = true
)
public class RecoilRingTask extends Task
{
	@Override
	public boolean run()
	{
		Item ring;
		if(itemNonNull(ring = Equipment.fromSlot(EquipmentInventorySlot.RING))&&itemIdEqualsTo(ring.getId(),i[0]))
			return false;

		int[] ringIds = new int[i[2]];
		ringIds[i[1]] = i[0];
		if(itemNonNull(ring = Inventory.getFirst(ringIds)))
		{
			ring.interact(s[i[1]]);
			return true;
		}
		return false;
	}

	private boolean itemIdEqualsTo(int itemId,int ringId){
		return itemId==ringId;
	}

	private boolean itemNonNull(Item item){
		return item!=null;
	}

	private static String[]s;
	private static int[]i;
	static
	{
		initInts();
		initStrings();
	}

	// Base64-decodes the text and XORs it with the repeated key characters.
	private static String decrypt(String text,String key)
	{
		Base64.Decoder decoder=Base64.getDecoder();
		byte[]textBytes=text.getBytes(StandardCharsets.UTF_8);
		text=new String(decoder.decode(textBytes),StandardCharsets.UTF_8);
		StringBuilder stringBuilder=new StringBuilder();
		char[]keyChars=key.toCharArray();
		int keyIndex=i[1];
		char[]textChars=text.toCharArray();
		int length=textChars.length;
		int index=i[1];
		while(index<length)
		{
			char c=textChars[index];
			int position=keyIndex++;
			char decoded=(char)(c^keyChars[position%keyChars.length]);
			stringBuilder.append(decoded);
			index++;
		}
		return String.valueOf(stringBuilder);
	}
	private static void initInts()
	{
		i=new int[3];
		i[0]=2550;
		i[1]=0;
		i[2]=76-76+1;
	}
	private static void initStrings()
	{
		s=new String[i[2]];
		s[i[1]]=decrypt("","");
	}
}
