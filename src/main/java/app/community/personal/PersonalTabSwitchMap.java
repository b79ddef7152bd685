/*
 * Two lookup tables, indexed by ClickType ordinal, that turn a click type into a small case number
 * for switch use. Both are filled once in the static initializer, and any type not listed keeps 0.
 */
package app.community.personal;

import com.elmerio.photoeditor.community.inspiration.personal.PersonalCenterFragment;

// Switch tables mapping click types to case indices.
public final class PersonalTabSwitchMap {
    /**
     * First table: CLICKPOST maps to 1 and CLICKUSER to 2.
     */
    public static final int[] $SwitchMap$com$elmerio$photoeditor$community$inspiration$personal$PersonalCenterFragment$ClickType = new int[PersonalCenterFragment.ClickType.values().length];
    public static final int[] $SwitchMap$com$elmerio$photoeditor$community$inspiration$personal$PersonalCenterFragment$ClickType$;

    static {
        $SwitchMap$com$elmerio$photoeditor$community$inspiration$personal$PersonalCenterFragment$ClickType[PersonalCenterFragment.ClickType.CLICKPOST.ordinal()] = 1;
        $SwitchMap$com$elmerio$photoeditor$community$inspiration$personal$PersonalCenterFragment$ClickType[PersonalCenterFragment.ClickType.CLICKUSER.ordinal()] = 2;
        // The second table gives the reverse order, CLICKUSER 1 and CLICKPOST 2. It is sized from
        // values(), so every ClickType ordinal has a slot.
        $SwitchMap$com$elmerio$photoeditor$community$inspiration$personal$PersonalCenterFragment$ClickType$ = new int[PersonalCenterFragment.ClickType.values().length];
        $SwitchMap$com$elmerio$photoeditor$community$inspiration$personal$PersonalCenterFragment$ClickType$[PersonalCenterFragment.ClickType.CLICKUSER.ordinal()] = 1;
        $SwitchMap$com$elmerio$photoeditor$community$inspiration$personal$PersonalCenterFragment$ClickType$[PersonalCenterFragment.ClickType.CLICKPOST.ordinal()] = 2;
    }
}
