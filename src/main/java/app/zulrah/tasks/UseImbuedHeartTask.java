/*
 * Uses the first inventory item matching id 20724 or 27641 while SquireZulrah is not active and
 * varbit 5361 reads 0 or less. It extends Task directly, so unlike the BaseZulrahTask subclasses
 * it skips the instance and region checks. The interaction text is placed in strings by decode
 * during class initialisation.
 */
package app.zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Using imbued heart",
        priority = 5
)
public class UseImbuedHeartTask extends Task {
    private static String[] strings;
    private static int[] constants;
    @Inject
    private SquireZulrah zulrah;

    static {
        initConstants();
        initStrings();
    }

    public boolean run() {
        if (this.zulrah.isActive()) {
            return constants[0] != 0;
        } else {
            Item heart = Inventory.getFirst(new int[]{constants[2], constants[4]});
            if (heart == null) {
                return constants[0] != 0;
            } else if (Vars.getBit(constants[5]) > 0) {
                return constants[0] != 0;
            } else {
                heart.interact(strings[constants[0]]);
                // constants[3] is 1, so a click returns true, and every other path returns false.
                return constants[3] != 0;
            }
        }
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = 0;
        constants[1] = "  ".length();
        constants[2] = 20724;
        constants[3] = " ".length();
        constants[4] = 27641;
        constants[5] = 5361;
    }

    private static void initStrings() {
        strings = new String[constants[3]];
        strings[constants[0]] = decode("", "");
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String decode(String text, final String key) {
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int i = constants[0];
        final char[] encodedChars = text.toCharArray();
        final int length = encodedChars.length;
        int j = constants[0];
        // i indexes the key and j the decoded text. Both advance together, so i % keyChars.length
        // cycles through the key. For example, a key of length 3 gives key positions 0, 1, 2, 0
        // for text positions 0 to 3.
        while (j < length) {
            final char c = encodedChars[j];
            sb.append((char)(c ^ keyChars[i % keyChars.length]));
            ++i;
            ++j;
            "".length();
            if (" ".length() == -" ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }
}
