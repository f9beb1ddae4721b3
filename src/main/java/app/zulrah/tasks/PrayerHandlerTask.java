package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.api.widgets.Widget;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Handling prayers", priority = Integer.MAX_VALUE, register = true)
public class PrayerHandlerTask extends ZulrahBaseTask {
   private static int[] intConstants;
   public static final int MAGIC_PROJECTILE_ID;
   private static String[] stringConstants;
   public static final int MISSILE_PROJECTILE_ID;
   private Prayer pendingPrayer;

   private static void initStringConstants() {
      stringConstants = new String[intConstants[4]];
      stringConstants[intConstants[0]] = desDecrypt(
         "", ""
      );
      stringConstants[intConstants[1]] = xorDecode("", "");
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   // Decrypts a Base64 DES ciphertext with a key taken from the digest of the given key
   private static String desDecrypt(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(
            Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES"
         );
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intConstants[4], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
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

   @Inject
   protected PrayerHandlerTask(PhaseTracker context, Client client, SquireZulrahConfig config) {
      super(context, client, config);
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static void initIntConstants() {
      intConstants = new int[6];
      intConstants[0] = "   ".length() & ~"   ".length();
      intConstants[1] = " ".length();
      intConstants[2] = " ".length() << 10 | " ".length() << 4 | "  ".length() << 1;
      intConstants[3] = " ".length() << 10 | " ".length() << 4 | "   ".length() << 1;
      intConstants[4] = "  ".length();
      intConstants[5] = 39 + 72 - 108 + 162 ^ 19 + 82 - -28 + 44;
   }

   @Subscribe
   public void onProjectileSpawned(ProjectileSpawned event) {
      if (isZero(this.client.isInInstancedRegion() ? 1 : 0)) {
         return;
      } else {
         NodeValue state = this.getZulrahState();
         if (isNull(state)) {
            return;
         } else if (isZero(state.isJadPhase() ? 1 : 0)) {
            return;
         } else {
            Projectile projectile = event.getProjectile();
            if (isEqual(projectile.getId(), intConstants[2])) {
               this.pendingPrayer = Prayer.PROTECT_FROM_MAGIC;
               "".length();
               if ("   ".length() < 0) {
                  return;
               }
            } else if (isEqual(projectile.getId(), intConstants[3])) {
               this.pendingPrayer = Prayer.PROTECT_FROM_MISSILES;
            }
         }
      }
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private boolean togglePrayers(List<Prayer> prayers, boolean force) {
      int anyDisabled = intConstants[0];

      for(Prayer prayer : prayers) {
         if (isSame(prayer, Prayer.PROTECT_ITEM)) {
            "".length();
            if ((116 + 65 - 170 + 117 ^ 86 + 47 - 28 + 28) == 0) {
               return ((116 + 31 - 75 + 103 ^ 77 + 153 - 216 + 152) & (135 + 128 - 178 + 55 ^ 107 + 47 - 31 + 10 ^ -" ".length())) != 0;
            }
         } else if (isZero(Prayers.isEnabled(prayer) ? 1 : 0) && !isNonZero(force ? 1 : 0)) {
            if (isZero(Prayers.isEnabled(prayer) ? 1 : 0)) {
               anyDisabled = intConstants[1];
            }
         } else {
            Widget widget = Widgets.get(prayer.getWidgetInfo());
            if (isNull(widget)) {
               "".length();
               if ("   ".length() >= (1 ^ 5)) {
                  return ((0x7F ^ 0x67) & (0xAB ^ 0xB3 ^ -" ".length()) & " ".length()) != 0;
               }
               continue;
            }

            WidgetPackets.widgetFirstOption(widget);
            "".length();
            if (-" ".length() != -" ".length()) {
               return ((128 + 115 - 135 + 83 ^ 152 + 6 - 27 + 28) & (0xC8 ^ 0x90 ^ (0xF6 ^ 0x8E) ^ -" ".length())) != 0;
            }
         }

         "".length();
         if (null != null) {
            return ("   ".length() & ("   ".length() ^ -" ".length())) != 0;
         }
      }

      return (anyDisabled & " ".length()) != 0;
   }

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   @Override
   public boolean execute() {
      Prayer protectionPrayer;
      if (isZero(this.getZulrahState().isJadPhase() ? 1 : 0)) {
         this.pendingPrayer = null;
         protectionPrayer = this.getZulrahState().getAttackStyle().getPrayer();
         "".length();
         if (((38 + 4 - -8 + 94 ^ 49 + 114 - 73 + 62) & (0xB4 ^ 0x9A ^ (0x6C ^ 0x4A) ^ -" ".length())) >= "  ".length()) {
            return ((6 ^ 0x65 ^ (10 ^ 83)) & (0x14 ^ 0x7C ^ (0xC9 ^ 0x9B) ^ -" ".length()) & " ".length()) != 0;
         }
      } else if (isNull(this.pendingPrayer)) {
         protectionPrayer = this.getZulrahState().getAttackStyle().getPrayer();
         "".length();
         if (null != null) {
            return ((0xE ^ 0x2C) & ~(0xA5 ^ 0x87)) != 0;
         }
      } else {
         protectionPrayer = this.pendingPrayer;
      }

      Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
      Prayer offensivePrayer;
      if (isNotNull(weapon)
         && isZero(weapon.getName().toLowerCase().contains(stringConstants[intConstants[0]]) ? 1 : 0)
         && !isNonZero(weapon.getName().toLowerCase().contains(stringConstants[intConstants[1]]) ? 1 : 0)) {
         offensivePrayer = this.config.magePrayer().getPrayer();
      } else {
         offensivePrayer = this.config.rangePrayer().getPrayer();
         "".length();
         if (null != null) {
            return ((0xC9 ^ 0x9C) & ~(0 ^ 0x55)) != 0;
         }
      }

      ArrayList prayers = new ArrayList(List.of(protectionPrayer, offensivePrayer));
      if (isNonZero(this.togglePrayers(prayers, intConstants[0] != 0) ? 1 : 0)) {
         this.sleep(intConstants[1]);
      }

      this.togglePrayers(prayers, intConstants[1] != 0);
      "".length();
      return intConstants[1] != 0;
   }

   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   private static boolean isSame(Object left, Object right) {
      return left == right;
   }

   static {
      initIntConstants();
      initStringConstants();
      MISSILE_PROJECTILE_ID = intConstants[3];
      MAGIC_PROJECTILE_ID = intConstants[2];
   }
}
