package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Returning to Zul'Andra", priority = 10, blocking = true)
public class ReturnToZulAndraTask extends AfterKillTask {

    @Inject
    protected ReturnToZulAndraTask(Client client, SquireZulrahConfig config) {
        super(client, config);
    }

    @Override
    public boolean execute() {
        int count = Inventory.getCount(item -> {
            String[] actions = new String[intConstants[1]];
            actions[intConstants[0]] = stringConstants[intConstants[3]];
            return item.hasAction(actions);
        });

        // Act only once the count of matching items reaches the configured amount,
        // and never when that amount is 0
        if (isGreaterOrEqual(count, this.config.multiple()) && !isZero(this.config.multiple())) {
            // Stay when the cure mode uses items but none are in the inventory
            int cure = isZero(Inventory.contains(item -> item.getName().startsWith(this.config.cure().getItemName())) ? 1 : 0) && notSame(this.config.cure(), CureMode.CURE_SELF) && !same(this.config.cure(), CureMode.IGNORE) ? intConstants[0] : intConstants[1];

            if (isZero(cure)) {
                return intConstants[0] != 0;
            }

            if (isNonZero(Dialog.isViewingOptions() ? 1 : 0)) {
                String[] options = new String[intConstants[1]];
                options[intConstants[0]] = stringConstants[intConstants[0]];
                Dialog.chooseOption(options);
                return intConstants[1] != 0;
            }

            int[] ids = new int[intConstants[1]];
            ids[intConstants[0]] = intConstants[2];
            TileObject obelisk = TileObjects.getNearest(ids);
            if (isNull(obelisk)) {
                return intConstants[0] != 0;
            }

            obelisk.interact(stringConstants[intConstants[1]]);
            return intConstants[1] != 0;
        }

        return intConstants[0] != 0;
    }

    private static boolean same(Object a, Object b) {
        return a == b;
    }

    private static boolean lessThan(int a, int b) {
        return a < b;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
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

    private static boolean notSame(Object a, Object b) {
        return a != b;
    }

    // Decrypts Base64 DES data with a key derived from the digest of the given key text
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static int[] intConstants;
    private static String[] stringConstants;

    private static void initIntConstants() {
        intConstants = new int[6];
        ReturnToZulAndraTask.intConstants[0] = (0xD1 ^ 0x9B ^ (0x60 ^ 0x8)) & (0xC7 ^ 0x80 ^ (0x2F ^ 0x4A) ^ -1 & 0xFF);
        ReturnToZulAndraTask.intConstants[1] = 0x0 ^ 0x1;
        ReturnToZulAndraTask.intConstants[2] = -(0x17 ^ 0x5E) & (~0x5002 & 0x7DFF);
        ReturnToZulAndraTask.intConstants[3] = 0x98 ^ 0x9A;
        ReturnToZulAndraTask.intConstants[4] = 0xEB ^ 0xE8;
        ReturnToZulAndraTask.intConstants[5] = 0xCB ^ 0xC3;
    }

    private static void initStringConstants() {
        stringConstants = new String[ReturnToZulAndraTask.intConstants[4]];
        ReturnToZulAndraTask.stringConstants[intConstants[0]] = ReturnToZulAndraTask.decryptDes("", "");
        ReturnToZulAndraTask.stringConstants[intConstants[1]] = ReturnToZulAndraTask.decryptDes("", "");
        ReturnToZulAndraTask.stringConstants[intConstants[3]] = ReturnToZulAndraTask.decodeXorString("", "");
    }

    static {
        ReturnToZulAndraTask.initIntConstants();
        ReturnToZulAndraTask.initStringConstants();
    }

}
