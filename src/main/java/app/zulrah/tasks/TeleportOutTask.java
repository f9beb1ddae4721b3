/*
 * After loot is received, decides whether to stay or leave for the bank. It counts inventory items
 * that offer the action held in strings and checks for the configured cure. Staying needs at least
 * config.multiple() such items, a nonzero multiple, and either a carried cure or cure mode IGNORE.
 * Leaving marks SquireZulrah active, then uses the first carried bank teleport item, or falls back
 * to the bank location's travel action.
 */
package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Teleporting out",
        priority = 1
)
public class TeleportOutTask extends AfterKillTask {
    private static int[] constants;
    private static String[] strings;


    @Inject
    protected TeleportOutTask(Client client, SquireZulrahConfig config) {
        super(client, config);
    }

    static {
        initConstants();
        initStrings();
    }

    @Override
    public boolean execute() {
        if (!this.zulrah.isLootReceived()) {
            return constants[0] != 0;
        } else {
            int actionItemCount = Inventory.getCount((item) -> {
                return item.hasAction(new String[]{strings[constants[0]]});
            });
            // 0 when a cure item is carried or cures are ignored
            int lacksCure;
            if (Inventory.contains((item) -> {
                return item.getName().startsWith(this.config.cure().getItemName());
            }) || this.config.cure() == CureMode.IGNORE) {
                lacksCure = constants[0];
            } else {
                lacksCure = constants[1];
            }

            // For example, with multiple 2, three matching items and a cure carried, the method
            // returns false and does not teleport. With multiple 0 the task always goes on to
            // teleport, whatever the count.
            if (actionItemCount >= this.config.multiple() && this.config.multiple() != 0 && lacksCure == 0) {
                return constants[0] != 0;
            } else {
                // Set before the teleport. While this flag is set, BaseZulrahTask.run() returns
                // false for its subclasses.
                this.zulrah.setActive(constants[1] != 0);
                BankTeleportItem teleportItem = this.config.bankTeleportItem();
                Item inventoryItem = Inventory.getFirst((item) -> {
                    return item.getName().startsWith(teleportItem.getItemName());
                });
                // Returns true after handing the found item to the teleport's interaction. Without
                // such an item, the result of the bank location's travel action is returned.
                if (inventoryItem != null) {
                    teleportItem.getInteraction().accept(inventoryItem);
                    return constants[1] != 0;
                } else {
                    return this.config.bankLocation().getTravelAction().getAsBoolean();
                }
            }
        }
    }

    private static void initConstants() {
        constants = new int[3];
        constants[0] = 0;
        constants[1] = " ".length();
        constants[2] = 2;
    }

    private static void initStrings() {
        strings = new String[constants[1]];
        strings[constants[0]] = decrypt("", "");
    }

    /**
     * Decrypt a String encrypted with Blowfish. Uses javax.crypto.
     *
     * @return the plain text
     */
    private static String decrypt(String cipherText, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("".substring("".length()));
            // The whole digest of the key text serves as the Blowfish key. Mode 2 is
            // Cipher.DECRYPT_MODE, and any failure prints the stack trace and returns null.
            SecretKeySpec secretKey = new SecretKeySpec((sha.digest(key.getBytes(StandardCharsets.UTF_8))), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
