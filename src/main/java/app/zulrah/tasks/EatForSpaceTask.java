package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating for space", priority = Integer.MAX_VALUE, register = true)
public class EatForSpaceTask extends ZulrahBaseTask {

    private boolean chatReady = intConsts[0] != 0;

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if (notSameRef(event.getType(), ChatMessageType.GAMEMESSAGE)) return;

        if (isZero(event.getMessage().contains(strConsts[intConsts[1]]) ? 1 : 0)) {
            return;
        }

        chatReady = intConsts[1] != 0;
    }

    @Inject
    protected EatForSpaceTask(PhaseTracker context, Client client, SquireZulrahConfig config) {
        super(context, client, config);
    }

    @Override
    public boolean execute() {
        if (isZero(chatReady ? 1 : 0)) {
            return intConsts[0] != 0;
        }

        Item food = Inventory.getFirst(i -> i.hasAction(action -> strConsts[intConsts[2]].equals(action)));
        chatReady = intConsts[0] != 0;
        if (food == null) {
            return intConsts[0] != 0;
        }

        food.interact(strConsts[intConsts[0]]);
        return intConsts[1] != 0;
    }

    private static int[] intConsts;
    private static String[] strConsts;

    static {
        initIntConsts();
        initStrConsts();
    }

    private static void initStrConsts() {
        strConsts = new String[intConsts[3]];
        strConsts[intConsts[0]] = decryptDes("", "");
        strConsts[intConsts[1]] = decryptCipher("", "");
        strConsts[intConsts[2]] = decryptCipher("", "");
    }

    private static void initIntConsts() {
        intConsts = new int[5];
        intConsts[0] = "  ".length() & ("  ".length() ^ -" ".length());
        intConsts[1] = " ".length();
        intConsts[2] = "  ".length();
        intConsts[3] = "   ".length();
        intConsts[4] = 0xD6 ^ 0x8C ^ (0xF5 ^ 0xA7);
    }

    private static boolean notSameRef(Object a, Object b) {
        return a != b;
    }

    private static boolean isZero(int num) {
        return num == 0;
    }

    private static String decryptCipher(String encryptedBase64, String keyAsString) {
        try {
            java.security.MessageDigest sha = java.security.MessageDigest.getInstance("");
            byte[] key = sha.digest(keyAsString.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            javax.crypto.spec.SecretKeySpec secretKeySpec = new javax.crypto.spec.SecretKeySpec(key, "");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("");
            cipher.init(intConsts[2], secretKeySpec);
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(encryptedBase64.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String encryptedBase64, String keyAsString) {
        try {
            java.security.MessageDigest sha = java.security.MessageDigest.getInstance("");
            byte[] fullKey = sha.digest(keyAsString.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            byte[] desKey = java.util.Arrays.copyOf(fullKey, intConsts[4]);
            javax.crypto.spec.SecretKeySpec secretKeySpec = new javax.crypto.spec.SecretKeySpec(desKey, "DES");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
            cipher.init(intConsts[2], secretKeySpec);
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(encryptedBase64.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
