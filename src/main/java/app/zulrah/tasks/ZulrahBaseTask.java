package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;

public abstract class ZulrahBaseTask extends Task {
   @Inject
   protected SquireZulrah plugin;
   protected final Client client;
   private static int[] intConstants;
   protected final PhaseTracker context;
   protected final SquireZulrahConfig config;

   protected WorldPoint getWorldPoint() {
      return this.getZulrahState().getStandLocation(this.context.getNearestTile());
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   protected NodeValue getZulrahState() {
      return this.context.getCurrentPhase().getValue();
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   public boolean run() {
      if (isZero(this.client.isInInstancedRegion() ? 1 : 0)) {
         return intConstants[0] != 0;
      } else if (isNull(this.context.getCurrentPhase())) {
         return intConstants[0] != 0;
      } else {
         return this.execute();
      }
   }

   private static void initIntConstants() {
      intConstants = new int[1];
      intConstants[0] = "   ".length() & ~"   ".length();
   }

   public abstract boolean execute();

   protected ZulrahBaseTask(PhaseTracker context, Client client, SquireZulrahConfig config) {
      this.context = context;
      this.client = client;
      this.config = config;
   }

   static {
      initIntConstants();
   }
}
