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
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking potions", priority = 5)
public class DrinkPotionsTask extends ZulrahBaseTask
{

    @Inject
    protected DrinkPotionsTask(PhaseTracker context, Client client, SquireZulrahConfig config)
    {
        super(context, client, config);
    }

    /**
     * Drinks the first potion in the inventory whose type check fails
     */
    @Override
    public boolean execute()
    {
        // Types are checked in PotionType declaration order, and at most one potion is drunk per
        // call.
        for (PotionType potionType : PotionType.values())
        {
            // A potion is drunk when isBoosted() returns false.
            if (!potionType.isBoosted())
            {
                // Takes the first inventory item whose name starts with the type's prefix.
                Item gotten = Inventory.getFirst(item -> item.getName().startsWith(potionType.getPrefix()));
                if (!isNull(gotten))
                {
                    gotten.interact(strings[0]);
                    return true;
                }
            }
        }
        return false;
    }

    static
    {
        // This runs before the strings and constants declarations below; they have no
        // initializers, so they keep the values set here.
        initConstants();
        initStrings();
    }

    private static String[] strings;
    private static int[] constants;

    private static void initStrings()
    {
        strings = new String[constants[1]];
        strings[constants[0]] = decryptDes("Sxkcrtv1K/s=", "yjJXS");
    }

    private static void initConstants()
    {
        constants = new int[4];
        // This evaluates to 0, from 101 & ~119.
        constants[0] = (46 ^ 75) & ~(66 ^ 53);
        constants[1] = " ".length();
        // This evaluates to 8, so DES takes the first 8 bytes of the 16-byte MD5 digest.
        constants[2] = 115 ^ 123;
        // 2 is Cipher.DECRYPT_MODE.
        constants[3] = "  ".length();
    }

    private static String decryptDes(String encoded, String key)
    {
        try
        {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), constants[2]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            // On failure strings[0] stays null, and execute then passes null to interact.
            return null;
        }
    }

    private static boolean isNull(Object object)
    {
        return object == null;
    }
}
