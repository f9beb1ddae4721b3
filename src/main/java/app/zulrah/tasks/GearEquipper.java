package app.zulrah.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Inventory;

/**
 * Singleton that turns the configured gear setups into item ids and clicks the matching inventory
 * items.
 */
@Singleton
public class GearEquipper {

    // Inventory item that equipItems never picks up
    private static final int EXCLUDED_ITEM_ID = 2550;
    // Maximum number of items interacted with per call
    private static final int MAX_ITEMS_PER_CALL = 7;

 private final SquireZulrahConfig config;

    @Inject
    public GearEquipper(SquireZulrahConfig config) {
        this.config = config;
    }

    public int[] getActiveGearIds() {
        // If the mage box's selected name equals strings[0], the ranged setup is used instead. A
        // null strings[0] never matches, so mage gear is used.
        boolean rangeGearActive = config.mageGear().getSelected().equals(strings[0]);
        return rangeGearActive ? getRangedGearIds() : getSetupIds(config.mageGear());
    }

    public int[] getRangedGearIds() {
        return getSetupIds(config.rangedGear());
    }

    /**
     * An empty array, not null, is returned when nothing is selected, so callers can loop without
     * a check.
     */
    public int[] getSetupIds(ConfigStorageBox<EquipmentSetup> box) {
        EquipmentSetup equipment = box.selected(EquipmentSetup.class);
        return equipment != null ? equipment.getIds() : new int[0];
    }

    /**
     * Returns false only when no inventory item matched. True does not mean every item was
     * equipped.
     */
    public boolean equipItems(int[] necessaryItems) {
        var itemsList = new ArrayList<Item>();
        for (int necessaryItem : necessaryItems) {
            // An item matching several needed ids is added once per match, and each copy counts
            // toward the cap.
            itemsList.addAll(Inventory.getAll(item -> item.getId() != EXCLUDED_ITEM_ID
                    && getRelatedIds(necessaryItem).contains(item.getId())));
        }

        if (itemsList.isEmpty()) {
            return false;
        }

        // Only the first MAX_ITEMS_PER_CALL entries, in necessaryItems order, are clicked. The
        // rest wait for a later call.
        for (int x = 0; x < Math.min(itemsList.size(), MAX_ITEMS_PER_CALL); x++) {
            // A null menu option is skipped before comparing. A null strings entry just never
            // matches.
            itemsList.get(x).interact(action -> action != null
                    && (action.equals(strings[1]) || action.equals(strings[2]) || action.equals(strings[3])));
        }
        return true;
    }

    // The given id plus every id of each set that contains it
    public List<Integer> getRelatedIds(int equipmentId) {
        List<Integer> ids = new ArrayList<>();
        ids.add(equipmentId);
        for (List<Integer> set : allSets) {
            if (set.contains(equipmentId)) {
                ids.addAll(set);
            }
        }

        return ids;
    }

    private static final List<List<Integer>> allSets;

    private static final List<Integer> firstSetIds;
    private static final List<Integer> secondSetIds;
    private static final List<Integer> thirdSetIds;

    static {
        // The field strings is declared below this block. Giving it an initializer would overwrite
        // these values after this block runs.
        initStrings();
        firstSetIds = Arrays.asList(4860, 4859, 4858, 4857, 4856, 4708);
        secondSetIds = Arrays.asList(4872, 4871, 4870, 4869, 4868, 4712);
        thirdSetIds = Arrays.asList(4878, 4877, 4876, 4875, 4874, 4714);
        allSets = Arrays.asList(firstSetIds, secondSetIds, thirdSetIds);
    }

    private static String[] strings;

    private static void initStrings() {
        strings = new String[4];
        strings[0] = decryptDes("qQIoObFH9vE=", "yedUv");
        strings[1] = decryptBlowfish("/4trdY8GE8M=", "DNmpR");
        strings[2] = decryptBlowfish("aoM2+CN+zh0=", "rnrce");
        strings[3] = decryptDes("rRYkQwHgvVk=", "mNGlw");
    }


    /**
     * The key is the first 8 bytes of the key's MD5 digest. Any failure prints the stack trace and
     * yields null.
     */
    private static String decryptDes(String src, String key) {
        try {
            MessageDigest md5b = MessageDigest.getInstance("MD5");
            byte[] b = key.getBytes(StandardCharsets.UTF_8);
            byte[] db = md5b.digest(b);
            SecretKeySpec dks = new SecretKeySpec(db = Arrays.copyOf(db, 8), "DES");
            Cipher c = Cipher.getInstance("DES");
            c.init(Cipher.DECRYPT_MODE, dks);
            byte[] esb = Base64.getDecoder().decode(src.getBytes(StandardCharsets.UTF_8));
            byte[] dsb = c.doFinal(esb);
            return new String(dsb, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptBlowfish(String src, String key) {
        try {
            MessageDigest md5b = MessageDigest.getInstance("MD5");
            byte[] b = key.getBytes(StandardCharsets.UTF_8);
            byte[] db = md5b.digest(b);
            // Blowfish takes the full 16-byte MD5 digest as its key.
            SecretKeySpec dks = new SecretKeySpec(db, "Blowfish");
            Cipher c = Cipher.getInstance("Blowfish");
            c.init(Cipher.DECRYPT_MODE, dks);
            byte[] esb = Base64.getDecoder().decode(src.getBytes(StandardCharsets.UTF_8));
            byte[] dsb = c.doFinal(esb);
            return new String(dsb, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
