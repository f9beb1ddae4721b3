package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

@TaskDesc(name = "Swapping gear", priority = 50)
public class GearSwapTask extends ZulrahBaseTask {
   private final GearEquipper gearEquipper;
   private static int[] intConstants;

   @Override
   public boolean execute() {
      int magicStyle;
      if (isSame(this.context.getCurrentPhase().getValue().getAttackStyle(), NPCAttackStyle.MAGIC)) {
         magicStyle = intConstants[0];
         "".length();
         if (-" ".length() >= "   ".length()) {
            return ((0x6F ^ 0x40 ^ (0xCF ^ 0xB6)) & (0x95 ^ 0x9F ^ (0x1A ^ 0x46) ^ -" ".length())) != 0;
         }
      } else {
         magicStyle = intConstants[1];
      }

      if (isNonZero(magicStyle) && isNonZero(this.gearEquipper.equipItems(this.gearEquipper.getRangedGearIds()) ? 1 : 0)) {
         return intConstants[0] != 0;
      } else {
         int swapped;
         if (isZero(magicStyle) && isNonZero(this.gearEquipper.equipItems(this.gearEquipper.getActiveGearIds()) ? 1 : 0)) {
            swapped = intConstants[0];
            "".length();
            if ("  ".length() == (0x1E ^ 0x1A)) {
               return ((0x3D ^ 0x34) & (0x89 ^ 0x80 ^ -" ".length())) != 0;
            }
         } else {
            swapped = intConstants[1];
         }

         return (swapped & " ".length()) != 0;
      }
   }

   @Inject
   protected GearSwapTask(PhaseTracker context, Client client, SquireZulrahConfig config, GearEquipper gearEquipper) {
      super(context, client, config);
      this.gearEquipper = gearEquipper;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static void initIntConstants() {
      intConstants = new int[2];
      intConstants[0] = " ".length();
      intConstants[1] = "   ".length() & ~"   ".length();
   }

   private static boolean isSame(Object left, Object right) {
      return left == right;
   }

   static {
      initIntConstants();
   }
}
