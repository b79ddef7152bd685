/*
 * Holds two ordinal-to-case tables for switches over LuckyItem.LuckyBoxType, each filled once in
 * the static initializer; they number the same four constants in different orders, so a case
 * number only means something with its own table.
 */
package app.lucky.engine;

/**
 * Ordinal lookup tables for switches over LuckyItem.LuckyBoxType.
 */
public final class BoxTypeSwitchMaps {

    public static final int[] $SwitchMap$app$lucky$engine$LuckyItem$LuckyBoxType = new int[LuckyItem.LuckyBoxType.values().length];

    /**
     * Declared without an initializer, so as a static final it is assigned exactly once, in the
     * static block below.
     */
    public static final int[] $SwitchMap$app$lucky$engine$LuckyItem$LuckyBoxType$;

    static {
        $SwitchMap$app$lucky$engine$LuckyItem$LuckyBoxType[LuckyItem.LuckyBoxType.BLUE_BOX.ordinal()] = 1;
        $SwitchMap$app$lucky$engine$LuckyItem$LuckyBoxType[LuckyItem.LuckyBoxType.RED_BOX.ordinal()] = 2;
        $SwitchMap$app$lucky$engine$LuckyItem$LuckyBoxType[LuckyItem.LuckyBoxType.PURPLE_BOX.ordinal()] = 3;
        $SwitchMap$app$lucky$engine$LuckyItem$LuckyBoxType[LuckyItem.LuckyBoxType.BOMB.ordinal()] = 4;

        $SwitchMap$app$lucky$engine$LuckyItem$LuckyBoxType$ = new int[LuckyItem.LuckyBoxType.values().length];
        // This table numbers BOMB 1, BLUE_BOX 2, PURPLE_BOX 3, RED_BOX 4, unlike the first table
        // where BLUE_BOX is 1.
        $SwitchMap$app$lucky$engine$LuckyItem$LuckyBoxType$[LuckyItem.LuckyBoxType.BOMB.ordinal()] = 1;
        $SwitchMap$app$lucky$engine$LuckyItem$LuckyBoxType$[LuckyItem.LuckyBoxType.BLUE_BOX.ordinal()] = 2;
        $SwitchMap$app$lucky$engine$LuckyItem$LuckyBoxType$[LuckyItem.LuckyBoxType.PURPLE_BOX.ordinal()] = 3;
        $SwitchMap$app$lucky$engine$LuckyItem$LuckyBoxType$[LuckyItem.LuckyBoxType.RED_BOX.ordinal()] = 4;
    }
}
