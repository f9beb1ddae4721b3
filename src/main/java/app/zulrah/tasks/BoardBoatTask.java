/*
 * Boards the boat once the plugin's state is TaskState.DONE, or hops to another world when the hop
 * interval has passed and hopping is enabled. perform() runs only after BaseZulrahTask.run()
 * passes its checks, and it shares a start tick with SquireZulrah through getStartTick and
 * setStartTick. The boat interaction text comes from strings, which decrypt fills during class
 * initialisation.
 */
package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Boarding boat",
        priority = 10
)
public class BoardBoatTask extends BaseZulrahTask {
    private static final int hopIntervalTicks;
    private static int[] constants;
    private static String[] strings;
    private final SquireZulrah zulrahPlugin;

    @Inject
    protected BoardBoatTask(Client client, SquireZulrahConfig config, SquireZulrah zulrahPlugin) {
        super(client, config);
        this.zulrahPlugin = zulrahPlugin;
    }

    static {
        initConstants();
        initStrings();
        hopIntervalTicks = constants[3];
        boatObjectId = constants[2];
    }
    private static final int boatObjectId;

    @Override
    public boolean perform() {
        if (this.zulrahPlugin.getState() != TaskState.DONE) {
            return constants[0] != 0;
        } else {
            TileObject boat = TileObjects.getNearest(new int[]{boatObjectId});
            // No action is taken and false is returned when no boat object is nearby or
            // Movement.shouldWalk() says no.
            if (boat != null && Movement.shouldWalk()) {
                int ticks = Static.getClient().getTickCount();
                // Hops when more than 6000 ticks have passed since the stored start tick and
                // hopping is enabled. For example, a start tick of 500 and a current tick of 6600
                // give 6100, which hops. The start tick is reset only when the hopper is open, so
                // later calls keep taking this branch until then.
                if (ticks - this.zulrahPlugin.getStartTick() > hopIntervalTicks && this.config.hop()) {
                    if (Worlds.isHopperOpen()) {
                        this.zulrahPlugin.setStartTick(ticks);
                    }

                    World world = Worlds.getCurrentWorld();
                    // another normal members world in the same location
                    Worlds.hopTo(Worlds.getRandom((w) -> {
                        // Accepts any world other than the current one, compared by reference,
                        // that is normal, members, and in the same location.
                        if (w != world && w.isNormal() && w.isMembers() && w.getLocation() == world.getLocation()) {
                            return constants[1] != 0;
                        } else {
                            return constants[0] != 0;
                        }
                    }));
                    return constants[1] != 0;
                } else {
                    boat.interact(strings[constants[0]]);
                    return constants[1] != 0;
                }
            } else {
                return constants[0] != 0;
            }
        }
    }

    private static void initConstants() {
        constants = new int[6];
        // Evaluates to 0, because shifts bind tighter than XOR: (1 << 1) ^ (1 << 1) is 2 ^ 2.
        constants[0] = " ".length() << " ".length() ^ " ".length() << " ".length();
        constants[1] = " ".length();
        constants[2] = 10068;
        constants[3] = 6000;
        constants[4] = 8;
        constants[5] = 2;
    }

    private static void initStrings() {
        strings = new String[constants[1]];
        strings[constants[0]] = decrypt("", "");
    }

    /**
     * Decrypt a String encrypted with DES. Uses javax.crypto.
     *
     * @return the plain text
     */
    private static String decrypt(String cipherText, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            // The key is the digest of the key text, cut or padded to 8 bytes, which is the key
            // length DES takes. Mode 2 passed to init is Cipher.DECRYPT_MODE. Any failure prints
            // the stack trace and yields null.
            byte[] keyBytes = Arrays.copyOf(sha.digest(key.getBytes(StandardCharsets.UTF_8)), constants[4]);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[5], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
