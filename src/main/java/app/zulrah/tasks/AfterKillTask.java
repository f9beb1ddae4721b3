package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;

/**
 * Base for tasks that act in the Zulrah arena after a kill; subclasses supply execute.
 */
public abstract class AfterKillTask extends Task {

    private static boolean lessThan(int a, int b) {
        return a < b;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    protected final SquireZulrahConfig config;
    /**
     * Field injection happens after construction, so zulrah is still unset inside the constructor.
     */
    @Inject
    protected SquireZulrah zulrah;
    private final Client client;

    protected AfterKillTask(Client client, SquireZulrahConfig config) {
        this.client = client;
        this.config = config;
    }

    /**
     * execute runs only when checkRegions passes and no NPC named in stringConstants is nearby;
     * both early exits return the same value.
     */
    public boolean run() {
        if (isZero(this.checkRegions() ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        String[] names = new String[intConstants[1]];
        names[intConstants[0]] = stringConstants[intConstants[0]];
        NPC npc = NPCs.getNearest(names);
        if (isNotNull(npc)) {
            return intConstants[0] != 0;
        }
        return this.execute();
    }

    // Decrypts Base64 DES data with a key derived from the digest of the given key text
    private static String decryptDes(String encoded, String key) {
        try {
            // Arrays.copyOf cuts or zero-pads the digest to intConstants[4] bytes to form the DES
            // key.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[5], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            // Any failure is printed and yields null, so the string table entry can be null.
            exception.printStackTrace();
            return null;
        }
    }

    // True when inside an instance whose loaded map regions include 9008 or 9007
    private boolean checkRegions() {
        // Outside an instance the loot flag gets the same value this method returns when no region
        // matches.
        if (isZero(this.client.isInInstancedRegion() ? 1 : 0)) {
            this.zulrah.setLootReceived(intConstants[0] != 0);
            return intConstants[0] != 0;
        }
        // Only the regions currently loaded are scanned; the first match ends the scan.
        int[] regions = this.client.getMapRegions();
        int length = regions.length;
        int i = intConstants[0];
        while (AfterKillTask.lessThan(i, length)) {
            int region = regions[i];
            if (!AfterKillTask.notEquals(region, 9008) || AfterKillTask.equals(region, 9007)) {
                return intConstants[1] != 0;
            }
            ++i;
        }
        return intConstants[0] != 0;
    }

    public abstract boolean execute();

    private static boolean notEquals(int a, int b) {
        return a != b;
    }

    private static boolean equals(int a, int b) {
        return a == b;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static int[] intConstants;
    private static String[] stringConstants;

    private static void initIntConstants() {
        intConstants = new int[6];
        AfterKillTask.intConstants[0] = (0x20 ^ 0x5C ^ (0xF2 ^ 0xC3)) & (0xE4 ^ 0xB2 ^ (0x6E ^ 0x75) ^ -1 & 0xFF);
        AfterKillTask.intConstants[1] = 0x0 ^ 0x1;
        AfterKillTask.intConstants[2] = -(~0x4013 & 0x5CDF) & (~0x4 & 0x3FFF);
        AfterKillTask.intConstants[3] = -(~0x2930 & 0x79F1) & (~0x800 & 0x7BEF);
        AfterKillTask.intConstants[4] = 0x59 ^ 0x35 ^ (0x76 ^ 0x12);
        AfterKillTask.intConstants[5] = 0x0 ^ 0x2;
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[1]];
        AfterKillTask.stringConstants[intConstants[0]] = AfterKillTask.decryptDes("", "");
    }

    static {
        // Integer constants must load first: the string table's size and index, and the key length
        // and cipher mode, come from them.
        AfterKillTask.initIntConstants();
        AfterKillTask.initStringConstants();
    }
}
