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
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Attacking zulrah", priority = 35, register = true)
public class AttackZulrahTask extends ZulrahBaseTask
{
    private final SquireZulrah zulrah;
    private int lastChatTick;

    @Inject
    protected AttackZulrahTask(SquireZulrah zulrah, PhaseTracker context, Client client, SquireZulrahConfig config)
    {
        super(context, client, config);
        this.zulrah = zulrah;
    }

    @Subscribe
    public void onChatMessage(final ChatMessage message)
    {
        if (message.getMessage().contains(strings[1]))
        {
            // Records the tick so that execute holds off attacking on the following tick.
            lastChatTick = client.getTickCount();
        }
    }

    /**
     * Interact with the NPC
     */
    @Override
    public boolean execute()
    {
        // Skips the submerge tick and the tick after it, where the difference is 0 or 1.
        if (client.getTickCount() - context.getLastSubmergeTick() <= 1)
        {
            return false;
        }
        final NPC zulrahNpc = NPCs.getNearest(strings[0]);
        // The nearest match can be absent, mid-submerge or dead, and attacking any of these is
        // pointless.
        if (isNull(zulrahNpc) || zulrahNpc.getAnimation() == getSubmergeAnimation() || zulrahNpc.isDead())
        {
            return false;
        }
        Player localPlayer = Players.getLocal();
        NodeValue current = context.getCurrentPhase().getValue();

        // In the INITIAL phase, wait until the player stops moving before attacking.
        if (localPlayer.isMoving() && equal(current, NodeValue.INITIAL))
        {
            return false;
        }
        // In JAD_PHASE_W, attacking stops once 8 projectile hits have been counted.
        if (equal(current, NodeValue.JAD_PHASE_W) && context.getProjectileHits() >= 8)
        {
            return false;
        }
        // Only attack when not interacting and no matching chat message arrived in the last tick
        if (isNull(localPlayer.getInteracting()) && client.getTickCount() - lastChatTick > 1)
        {
            // In MAGMA_CENTER_NW, let the movement finish before attacking.
            if (localPlayer.isMoving() && equal(current, NodeValue.MAGMA_CENTER_NW))
            {
                return false;
            }
            zulrahNpc.interact(1);
            sleep(1);
            return true;
        }
        return false;
    }

    /**
     * Gets the anim id on submerge for zulrah
     */
    private int getSubmergeAnimation()
    {
        return 5072;
    }

    private static String[] strings;
    private static int[] constants;

    static
    {
        // initConstants must run first, because initStrings and both decrypt methods read the
        // constants array.
        initConstants();
        initStrings();
    }

    private static void initStrings()
    {
        strings = new String[constants[4]];
        strings[constants[1]] = decryptBlowfish("wS9JoYkpcWo=", "hgdHy");
        strings[constants[0]] = decryptDes("5il5GapICwM=", "cluNG");
    }

    private static void initConstants()
    {
        constants = new int[5];
        constants[0] = " ".length();
        // This evaluates to 0, from 23 & ~23.
        constants[1] = (79 + 5 - -54 + 37 ^ 22 + 150 - 28 + 40) & (13 + 74 - -19 + 35 ^ 34 + 55 - 5 + 70 ^ -" ".length());
        constants[2] = ~0x4407 & 0x57d7;
        // This evaluates to 8, so the DES key is the first 8 bytes of the 16-byte MD5 digest.
        constants[3] = 103 + 101 - 42 + 6 ^ 141 + 115 - 216 + 120;
        // This is 2, which both sizes strings and is Cipher.DECRYPT_MODE for cipher.init.
        constants[4] = "  ".length();
    }

    private static String decryptDes(String encoded, String key)
    {
        try
        {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), constants[3]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            // A failed decryption leaves a null entry in strings.
            return null;
        }
    }

    private static boolean isNull(Object object)
    {
        return object == null;
    }

    private static boolean equal(Object object, Object object2)
    {
        // This is an identity comparison, so NodeValue values are matched by reference.
        return object == object2;
    }

    private static String decryptBlowfish(String encoded, String key)
    {
        try
        {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
    }
}
