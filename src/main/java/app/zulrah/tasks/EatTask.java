package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating", priority = 50)
public class EatTask extends ZulrahBaseTask {

    @Inject
    protected EatTask(PhaseTracker context, Client client, SquireZulrahConfig config) {
        super(context, client, config);
    }

    @Override
    public boolean execute() {
        // Prefer food other than the combo-eat item
        Item food = Inventory.getFirst(f ->
                f.hasAction(action -> strConsts[intConsts[7]].equals(action)) && f.getId() != intConsts[4]
        );

        if (food == null) {
            food = Inventory.getFirst(i -> i.hasAction(action -> strConsts[intConsts[3]].equals(action)));
            if (food == null) return false;
        }

        if (context.getZulrahNpc().getAnimation() == intConsts[1]) {
            if (Combat.getMissingHealth() > intConsts[2]) {
                food.interact(strConsts[intConsts[0]]);
                return true;
            } else {
                return false;
            }
        }

        if (Combat.getCurrentHealth() <= config.eatAtHP()) {
            food.interact(strConsts[intConsts[3]]);
            // Combo-eat in the same tick unless it was already eaten
            Item karambwan = Inventory.getFirst(intConsts[4]);

            if (karambwan != null && food.getId() != intConsts[4]) {
                karambwan.interact(strConsts[intConsts[5]]);
            }

            return true;
        }

        return false;
    }

    private static int[] intConsts;
    private static String[] strConsts;

    static {
        initIntConsts();
        initStrConsts();
    }

    private static String decryptCipher(String encryptedBase64, String keyAsString) {
        try {
            java.security.MessageDigest sha = java.security.MessageDigest.getInstance("");
            byte[] key = sha.digest(keyAsString.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            javax.crypto.spec.SecretKeySpec secretKeySpec = new javax.crypto.spec.SecretKeySpec(key, "");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("");
            cipher.init(intConsts[5], secretKeySpec);
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(encryptedBase64.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decodeXor(String encodedString, String key) {
        encodedString = new String(java.util.Base64.getDecoder().decode(encodedString.getBytes(java.nio.charset.StandardCharsets.UTF_8)), java.nio.charset.StandardCharsets.UTF_8);
        StringBuilder decodedString = new StringBuilder();
        int keyIndex = intConsts[0];
        char[] keyCharArray = key.toCharArray();
        for (char ch : encodedString.toCharArray()) {
            decodedString.append((char) (ch ^ keyCharArray[keyIndex % keyCharArray.length]));
            keyIndex++;
        }
        return String.valueOf(decodedString);
    }

    private static void initStrConsts() {
        strConsts = new String[intConsts[8]];
        strConsts[intConsts[0]] = decodeXor("", "");
        strConsts[intConsts[3]] = decodeXor("", "");
        strConsts[intConsts[5]] = decodeXor("", "");
        strConsts[intConsts[6]] = decryptCipher("", "");
        strConsts[intConsts[7]] = decodeXor("", "");
    }

    private static void initIntConsts() {
        intConsts = new int[9];
        intConsts[0] = (0x28 ^ 0x3a) & ~(0x1a ^ 8);
        intConsts[1] = -(~0x14a8 & 0x7cab) & (~0x409 & 0x7fdb);
        intConsts[2] = 0xd4 ^ 0x98 ^ (0xec ^ 0xb4);
        intConsts[3] = " ".length();
        intConsts[4] = ~0x2117 & 0x2d5f;
        intConsts[5] = "  ".length();
        intConsts[6] = "   ".length();
        intConsts[7] = 70 + 144 - 126 + 57 ^ 31 + 102 - 82 + 98;
        intConsts[8] = 0x50 ^ 0x55;
    }
}
