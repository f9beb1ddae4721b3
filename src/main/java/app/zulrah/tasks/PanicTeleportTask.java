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
import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Panic tping", priority = Integer.MAX_VALUE, blocking = true)
public class PanicTeleportTask extends ZulrahBaseTask {
   private static int[] intConstants;
   private static String[] stringConstants;

   private static boolean isGreater(int left, int right) {
      return left > right;
   }

   private static void initStringConstants() {
      stringConstants = new String[intConstants[3]];
      stringConstants[intConstants[0]] = xorDecode("", "");
      stringConstants[intConstants[2]] = desDecrypt(
         "", ""
      );
      stringConstants[intConstants[1]] = xorDecode("", "");
   }

   @Inject
   protected PanicTeleportTask(PhaseTracker context, Client client, SquireZulrahConfig config) {
      super(context, client, config);
   }

   // Base64-decodes the input and XORs it with the repeating key
   private static String xorDecode(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = intConstants[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int index = intConstants[0];

      while (isLess(index, length)) {
         char current = chars[index];
         builder.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
         "".length();
         ++keyIndex;
         ++index;
         "".length();
         if (null != null) {
            return null;
         }
      }

      return String.valueOf(builder);
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   // Decrypts a Base64 DES ciphertext with a key taken from the digest of the given key
   private static String desDecrypt(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(
            Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES"
         );
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intConstants[1], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   @Override
   public boolean execute() {
      if (isZero(this.client.isInInstancedRegion() ? 1 : 0)) {
         return intConstants[0] != 0;
      } else if (isPositive(Inventory.getCount(item -> {
         String action = stringConstants[intConstants[1]];
         return item.hasAction(candidate -> action.equals(candidate));
      }))) {
         return intConstants[0] != 0;
      } else if (isGreater(Combat.getCurrentHealth(), this.config.eatAtHP())) {
         return intConstants[0] != 0;
      } else {
         for(GearEntry entry : GearEntry.values()) {
            if (isZero(Inventory.contains(entry.getItemIds()) ? 1 : 0) && isZero(Equipment.contains(entry.getItemIds()) ? 1 : 0)) {
               "".length();
            } else if (isNonZero(entry.isWearable() ? 1 : 0)) {
               int inventoryMissing;
               if (isNonZero(Inventory.contains(entry.getItemIds()) ? 1 : 0)) {
                  inventoryMissing = intConstants[0];
               } else {
                  inventoryMissing = intConstants[1];
               }

               if (inventoryMissing == 0) {
                  Item first = Inventory.getFirst(entry.getItemIds());
                  String[] actions = new String[intConstants[1]];
                  actions[intConstants[0]] = stringConstants[intConstants[0]];
                  actions[intConstants[2]] = stringConstants[intConstants[2]];
                  first.interact(actions);
               }

               if (isNonZero(Equipment.contains(entry.getItemIds()) ? 1 : 0)) {
                  Equipment.getFirst(entry.getItemIds()).interact(entry.getAction());
                  "".length();
                  if (-(" ".length() + (0x99 ^ 0x8f ^ "  ".length()) & ("   ".length() ^ 139 - 92 + 102 ^ (188 ^ 96) - " ".length())) >= 0) {
                     continue;
                  }
                  break;
               }
            } else {
               int inventoryMissing;
               if (isNonZero(Inventory.contains(entry.getItemIds()) ? 1 : 0)) {
                  inventoryMissing = intConstants[0];
               } else {
                  inventoryMissing = intConstants[1];
               }

               if (inventoryMissing == 0) {
                  Inventory.getFirst(entry.getItemIds()).interact(entry.getAction());
                  "".length();
                  if (("   ".length() ^ 5 ^ "  ".length() & ("  ".length() ^ " ".length())) <= " ".length()) {
                     continue;
                  }
                  break;
               }
            }
         }

         this.plugin.setActive(intConstants[2] != 0);
         return intConstants[2] != 0;
      }
   }

   private static void initIntConstants() {
      intConstants = new int[5];
      intConstants[0] = "   ".length() & ~"   ".length();
      intConstants[1] = "  ".length();
      intConstants[2] = " ".length();
      intConstants[3] = "   ".length();
      intConstants[4] = " ".length() << "   ".length();
   }

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   static {
      initIntConstants();
      initStringConstants();
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }
}
