/*
 * Builds a lookup table, once when the class loads, that turns each NPCAttackStyle constant's
 * ordinal into a fixed case number from 1 to 5.
 */
package app.zulrah.tasks;

// Auto generated enum map

class AttackStyleSwitchMap {
    static final int[] $SwitchMap$app$zulrah$tasks$NPCAttackStyle;

    static {
        // The array is sized by values().length, so any constant not set below keeps 0; for
        // example RANGE maps to 1, JAD_MAGIC_FIRST to 2 and MAGIC to 5.
        int[] nArray = new int[NPCAttackStyle.values().length];
        try {
            nArray[NPCAttackStyle.RANGE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            nArray[NPCAttackStyle.JAD_MAGIC_FIRST.ordinal()] = "  ".length();
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            nArray[NPCAttackStyle.MELEE.ordinal()] = "   ".length();
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            nArray[NPCAttackStyle.JAD_RANGE_FIRST.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            nArray[NPCAttackStyle.MAGIC.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$app$zulrah$tasks$NPCAttackStyle = nArray;
    }
}
