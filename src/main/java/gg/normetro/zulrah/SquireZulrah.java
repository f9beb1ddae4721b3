package gg.normetro.zulrah;

import com.google.inject.Inject;
import com.google.inject.Provides;

import app.zulrah.tasks.BankOpeningTask;
import app.zulrah.tasks.BankingTask;
import app.zulrah.tasks.BoardBoatTask;
import app.zulrah.tasks.AttackZulrahTask;
import app.zulrah.tasks.CollectItemsTask;
import app.zulrah.tasks.ContinueDialogTask;
import app.zulrah.tasks.DeathDetectTask;
import app.zulrah.tasks.DisablePrayersTask;
import app.zulrah.tasks.DodgeMeleeTask;
import app.zulrah.tasks.DrinkPotionTask;
import app.zulrah.tasks.DrinkPotionsTask;
import app.zulrah.tasks.EatForSpaceTask;
import app.zulrah.tasks.EatTask;
import app.zulrah.tasks.EquipMageGearTask;
import app.zulrah.tasks.GearEquipper;
import app.zulrah.tasks.GearSwapTask;
import app.zulrah.tasks.HouseHandlingTask;
import app.zulrah.tasks.LootItemsTask;
import app.zulrah.tasks.NpcOrientationOverlay;
import app.zulrah.tasks.OpenBankForTeleportTask;
import app.zulrah.tasks.PanicTeleportTask;
import app.zulrah.tasks.PhaseTracker;
import app.zulrah.tasks.PortalEntryTask;
import app.zulrah.tasks.PrayerHandlerTask;
import app.zulrah.tasks.RecoilRingTask;
import app.zulrah.tasks.ReturnToZulAndraTask;
import app.zulrah.tasks.RunToggleTask;
import app.zulrah.tasks.SafespotMoveTask;
import app.zulrah.tasks.SpecialEnableTask;
import app.zulrah.tasks.TaskState;
import app.zulrah.tasks.TeleportOutTask;
import app.zulrah.tasks.TeleportToZulAndra;
import app.zulrah.tasks.TraverseToZulAndra;
import app.zulrah.tasks.UseImbuedHeartTask;
import app.zulrah.tasks.VenomCureTask;
import app.zulrah.tasks.WalkToBankAfterDeathTask;
import app.zulrah.tasks.WalkToBankTask;
import app.zulrah.tasks.WalkToZulrahTask;
import app.zulrah.tasks.WithdrawTeleportTask;
import app.zulrah.tasks.ZulAndraTeleportTask;
import app.zulrah.tasks.EquipGearTask;
import app.zulrah.tasks.ZulrahTileOverlay;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.zulrah.overlay.ZulrahInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.ChatMessageType;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

@PluginDescriptor(name = "Paladin Zulrah",
        description = "Zulrah killing plugin",
        tags = {"zulrah", "helper", "paladin"},
        enabledByDefault = false)
public class SquireZulrah extends SquirePlugin {
    @Getter
    @Setter
    private boolean active;

    @Getter
    @Setter
    private int startTick;

    @Getter
    private int bankCount;

    @Getter
    @Setter
    private boolean lootReceived;

    private static String[] decodedStrings;
    private static int[] intConstants;

    @Inject
    private SquireZulrahConfig config;

    @Inject
    private ZulrahTileOverlay zulrahOverlay;

    @Inject
    private NpcOrientationOverlay orientationOverlay;

    @Inject
    private PhaseTracker phaseTracker;

    @Inject
    private ZulrahInfoBox infoBox;

    @Inject
    private GearEquipper gearEquipper;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private EventBus eventBus;

    @Getter
    @Setter
    private TaskState state = TaskState.DONE;

    @Subscribe
    public void onNpcLootReceived(NpcLootReceived npcLootReceived) {
        // Any NPC loot drop sets the flag to true, because intConstants[2] is 1. onStart clears it
        // again.
        lootReceived = intConstants[2] != 0;
    }

    @Subscribe
    public void onChatMessage(ChatMessage message) {
        // Reference comparison is enough because enum constants are singletons. Only plain game
        // messages get past this check.
        if (isNotSame(message.getType(), ChatMessageType.GAMEMESSAGE)) {
            return;
        }
        final String text = message.getMessage();
        // Compares against the single decrypted string at index 0. If decryption failed, that
        // entry is null, equals returns false, and the handler always returns here, so chat never
        // switches to banking.
        if (isZero(text.equals(decodedStrings[intConstants[1]]) ? 1 : 0)) {
            return;
        }
        // A matching message switches to banking and counts one more bank trip (intConstants[2] is
        // 1).
        state = TaskState.BANKING;
        bankCount += intConstants[2];
    }

    private static boolean isZero(int x) {
        return x == 0;
    }

    private static boolean isNotSame(Object x, Object y) {
        return x != y;
    }

    @Provides
    SquireZulrahConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireZulrahConfig.class);
    }

    // Reverses onStart: the tracker stops receiving events and all three overlays are removed.
    protected void onStop() {
        eventBus.unregister(phaseTracker);

        overlayManager.remove(infoBox);
        overlayManager.remove(zulrahOverlay);
        overlayManager.remove(orientationOverlay);
    }

    // The tracker is reset before it is registered, so the first events it receives do not see
    // stale phase state. Both flags start false because intConstants[1] is 0.
    protected void onStart() {
        phaseTracker.resetState();
        active = intConstants[1] != 0;
        lootReceived = intConstants[1] != 0;
        state = TaskState.DONE;
        eventBus.register(phaseTracker);

        overlayManager.add(infoBox);
        overlayManager.add(orientationOverlay);
        overlayManager.add(zulrahOverlay);

        // Recorded last, so the start tick is taken after all setup is done.
        startTick = Static.getClient().getTickCount();
    }

    protected Class<?>[] tasks() {
        // The array has 37 slots. Each index from 0 to 36 is assigned exactly once below, so no
        // slot is left null.
        Class<?>[] tasks = new Class<?>[intConstants[0]];
        tasks[intConstants[1]] = ContinueDialogTask.class;
        tasks[intConstants[2]] = RunToggleTask.class;
        tasks[intConstants[3]] = DeathDetectTask.class;
        tasks[intConstants[4]] = PanicTeleportTask.class;
        tasks[intConstants[5]] = VenomCureTask.class;
        tasks[intConstants[6]] = EatTask.class;
        tasks[intConstants[7]] = DrinkPotionTask.class;
        tasks[intConstants[8]] = PrayerHandlerTask.class;
        tasks[intConstants[9]] = GearSwapTask.class;
        tasks[intConstants[10]] = EquipMageGearTask.class;
        tasks[intConstants[11]] = RecoilRingTask.class;
        tasks[intConstants[12]] = UseImbuedHeartTask.class;
        tasks[intConstants[13]] = SpecialEnableTask.class;
        tasks[intConstants[14]] = DodgeMeleeTask.class;
        tasks[intConstants[15]] = SafespotMoveTask.class;
        tasks[intConstants[16]] = AttackZulrahTask.class;
        tasks[intConstants[17]] = EatForSpaceTask.class;
        tasks[intConstants[18]] = LootItemsTask.class;
        tasks[intConstants[19]] = CollectItemsTask.class;
        tasks[intConstants[20]] = TeleportOutTask.class;
        tasks[intConstants[21]] = DisablePrayersTask.class;
        tasks[intConstants[22]] = WalkToBankAfterDeathTask.class;
        tasks[intConstants[23]] = WalkToBankTask.class;
        tasks[intConstants[24]] = BankOpeningTask.class;
        tasks[intConstants[25]] = BankingTask.class;
        tasks[intConstants[26]] = DrinkPotionsTask.class;
        tasks[intConstants[27]] = OpenBankForTeleportTask.class;
        tasks[intConstants[28]] = WithdrawTeleportTask.class;
        tasks[intConstants[29]] = HouseHandlingTask.class;
        tasks[intConstants[30]] = TeleportToZulAndra.class;
        tasks[intConstants[31]] = ZulAndraTeleportTask.class;
        tasks[intConstants[32]] = EquipGearTask.class;
        tasks[intConstants[33]] = TraverseToZulAndra.class;
        tasks[intConstants[34]] = ReturnToZulAndraTask.class;
        tasks[intConstants[35]] = WalkToZulrahTask.class;
        tasks[intConstants[36]] = BoardBoatTask.class;
        tasks[intConstants[37]] = PortalEntryTask.class;
        return tasks;
    }

    private static void initStrings() {
        // The array has exactly one slot, because intConstants[2] is 1.
        decodedStrings = new String[intConstants[2]];
        decodedStrings[intConstants[1]] = decryptString("N6+iIus6u029IDH9OCvx0BAopeGYnAfA", "rTOnf");
    }

    private static void initConstants() {
        // Index 0 holds 37, the task array length. Index 1 holds 0, index 2 holds 1, and index 3
        // holds 2. From 4 upward, index k holds k - 1, so every task slot 0..36 is reachable.
        intConstants = new int[38];
        intConstants[0] = 37;
        intConstants[1] = 0;
        intConstants[2] = " ".length();
        // 1 << 1 = 2, which is also the value of Cipher.DECRYPT_MODE used in decryptString.
        intConstants[3] = " ".length() << intConstants[2];
        intConstants[4] = 3;
        intConstants[5] = 4;
        intConstants[6] = 5;
        intConstants[7] = 6;
        intConstants[8] = 7;
        intConstants[9] = 8;
        intConstants[10] = 9;
        intConstants[11] = 10;
        intConstants[12] = 11;
        intConstants[13] = 12;
        intConstants[14] = 13;
        intConstants[15] = 14;
        intConstants[16] = 15;
        intConstants[17] = 16;
        intConstants[18] = 17;
        intConstants[19] = 18;
        intConstants[20] = 19;
        intConstants[21] = 20;
        intConstants[22] = 21;
        intConstants[23] = 22;
        intConstants[24] = 23;
        intConstants[25] = 24;
        intConstants[26] = 25;
        intConstants[27] = 26;
        intConstants[28] = 27;
        intConstants[29] = 28;
        intConstants[30] = 29;
        intConstants[31] = 30;
        intConstants[32] = 31;
        intConstants[33] = 32;
        intConstants[34] = 33;
        intConstants[35] = 34;
        intConstants[36] = 35;
        intConstants[37] = 36;
    }

    // Decodes a Base64 Blowfish-encrypted string using an MD5-derived key
    private static String decryptString(String encrypted, String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(intConstants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    static {
        // The order is required. initStrings and decryptString read intConstants, so the constants
        // must be filled first or both would throw a NullPointerException.
        initConstants();
        initStrings();
    }
}
