/*
 * Decides the unlock tier of a downloadable effect and reports an analytics event the first time
 * each element name is applied. A persistent MMKV store keyed by element name remembers which
 * names were already reported. recordFirstApply calls buildStatParams and getTier to assemble the
 * event, so those two methods shape what gets logged.
 */
package app.editor.menu;

import com.elmerio.photoeditor.download.EffectDownloadable;
import app.bitmap.EffectAnalytics;
import com.elmerio.photoeditor.edit.bean.BackgroundInfo;
import com.elmerio.photoeditor.edit.bean.BlurInfo;
import com.tencent.mmkv.MMKV;
import app.template.CompositeEffectManager;
import app.template.CompositeElementFilter;
import app.template.GroupedElementData;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

public final class EffectUsage {

    public static final EffectUsage INSTANCE = new EffectUsage();

    /**
     * Key/value store under the id effect_use_able_mmkv; a missing key reads as true, which means
     * the element has not been applied yet.
     */
    public static final MMKV usageStore = MMKV.mmkvWithID("effect_use_able_mmkv");

    public final Tier getTier(EffectDownloadable downloadable) {
        Intrinsics.checkNotNullParameter(downloadable, "downloadable");
        // Checks run in order: contained in the composite filter but not matching gives Pro,
        // matching gives LimitFree, being in the gift list gives Video, and anything else is Free.
        // A matching element is therefore LimitFree even when it is also a gift.
        return CompositeElementFilter.INSTANCE.containsElement(downloadable) && !CompositeElementFilter.INSTANCE.matches(downloadable) ? Tier.Pro : CompositeElementFilter.INSTANCE.matches(downloadable) ? Tier.LimitFree : CompositeEffectManager.Companion.getInstance().getGifts().contains(downloadable) ? Tier.Video : Tier.Free;
    }

    public final HashMap<String, String> buildStatParams(EffectDownloadable effectItem) {
        Intrinsics.checkNotNullParameter(effectItem, "effectItem");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("name", effectItem.getElementName());
        // Backgrounds report the feature "fit"; every other type reports its own download type.
        hashMap.put("feature", (!(effectItem instanceof BackgroundInfo) ? effectItem.getDownloadType() : "fit"));
        // The type key comes from the group name for grouped elements and from fixed labels for
        // the three shared blur instances, which are compared by equals. Any other element falls
        // back to its element name.
        if (effectItem instanceof GroupedElementData) {
            hashMap.put("type", ((GroupedElementData) effectItem).getElementGroupName());
        } else if (Intrinsics.areEqual(effectItem, BlurInfo.CREATOR.getNO_BLUR())) {
            hashMap.put("type", "free");
        } else if (Intrinsics.areEqual(effectItem, BlurInfo.CREATOR.getLINE())) {
            hashMap.put("type", "linear");
        } else if (Intrinsics.areEqual(effectItem, BlurInfo.CREATOR.getCIRCLE())) {
            hashMap.put("type", "circle");
        } else {
            hashMap.put("type", effectItem.getElementName());
        }
        return hashMap;
    }

    public final void recordFirstApply(EffectDownloadable element) {
        String str;
        Intrinsics.checkNotNullParameter(element, "element");
        MMKV mmkv = usageStore;
        // The default of true treats a name that was never stored as first use; after the write
        // below, later calls for the same name skip logging.
        if (mmkv.decodeBool(element.getElementName(), true)) {
            MMKV writeStore = usageStore;
            String elementName = element.getElementName();
            writeStore.encode(elementName, false);
            MMKV commitStore = usageStore;
            // The flag is written and committed before the event is built, so the name stays
            // marked as used even if building or logging the event fails afterward.
            commitStore.commit();
            Map buildStatParams = buildStatParams(element);
            // Tier ordinals map to the locktype label: Free (0) and LimitFree (3) both report
            // "Free", Pro (1) reports "Pro" and Video (2) reports "Video". Reordering the Tier
            // constants would change these labels.
            int ordinal = getTier(element).ordinal();
            if (ordinal == 0) {
                str = "Free";
            } else if (ordinal == 1) {
                str = "Pro";
            } else if (ordinal == 2) {
                str = "Video";
            } else if (ordinal == 3) {
                str = "Free";
            } else {
                throw new NoWhenBranchMatchedException();
            }
            buildStatParams.put("locktype", str);
            EffectAnalytics.INSTANCE.logEvent("effect_1st_time_apply", buildStatParams);
        }
    }
}
