package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Looting items", priority = 10, blocking = true)
public class LootItemsTask extends AfterKillTask {
    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        initIntConstants();
        initStringConstants();
    }

    @Inject
    protected LootItemsTask(Client client, SquireZulrahConfig config) {
        super(client, config);
    }

    @Override
    public boolean execute() {
        List<TileItem> items = TileItems.getAll();
        if (isNonZero(items.isEmpty() ? 1 : 0)) {
            return intConstants[0] != 0;
        }

        if (isNonZero(Inventory.isFull() ? 1 : 0)) {
            Item toDrop = Inventory.getFirst(item -> {
                String string = stringConstants[intConstants[2]];
                return item.hasAction(action -> string.equals(action));
            });
            if (isNull(toDrop)) {
                return intConstants[0] != 0;
            }
            toDrop.interact(stringConstants[intConstants[0]]);
        }

        TileItem item = items.get(intConstants[0]);
        item.interact(stringConstants[intConstants[1]]);
        return intConstants[1] != 0;
    }

    private static boolean lessThan(int a, int b) {
        return a < b;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    // Base64-decodes the text and XORs it with the repeated key
    private static String decodeXorString(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = intConstants[0];
        while (lessThan(i, length)) {
            char c = chars[i];
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(sb);
    }

    // Decrypts Base64 DES data with a key derived from the digest of the given key text
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initIntConstants() {
        intConstants = new int[5];
        LootItemsTask.intConstants[0] = 0;
        LootItemsTask.intConstants[1] = 1;
        LootItemsTask.intConstants[2] = 2;
        LootItemsTask.intConstants[3] = 3;
        LootItemsTask.intConstants[4] = 8;
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[3]];
        LootItemsTask.stringConstants[intConstants[0]] = LootItemsTask.decodeXorString("", "");
        LootItemsTask.stringConstants[intConstants[1]] = LootItemsTask.decryptDes("", "");
        LootItemsTask.stringConstants[intConstants[2]] = LootItemsTask.decryptDes("", "");
    }

}
