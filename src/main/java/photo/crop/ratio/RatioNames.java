/*
 * Holds the list of ratio keys in a ViewModel and maps a numeric width-to-height ratio back to a
 * key. findRatioName compares the ratio by exact float equality against the quotients of the
 * preset sizes. It uses the type string only to choose between presets whose sizes give the same
 * ratio.
 */
package photo.crop.ratio;


import java.util.ArrayList;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class RatioNames extends ViewModel {
    /**
     * getRatioKeys returns this same mutable list, not a copy.
     */
    public final ArrayList<String> ratioKeys = kotlin.collections.CollectionsKt.arrayListOf(new String[]{"free", "1:1", "3:4", "4:3", "3:2", "ins_square",
            "ins_portrait", "ins_story", "fb_post", "fb_cover", "pin_post", "twit_post", "twit_header", "youtube"});

    // Maps a width/height ratio to its ratio key; the type picks between keys that share a ratio.
    public final String findRatioName(float ratio, String type) {
        // A ratio of exactly 0 is reported as free before any other check.
        if (ratio == 0.0f) {
            return "free";
        }
        // This starting value survives only for 16:9 with type youtube, since every other branch
        // assigns name.
        String name = "youtube";
        if (ratio == 1.0f) {
            name = Intrinsics.areEqual(type, "ins_square") ? "ins_square" : "1:1";
        } else if (ratio == 0.75f) {
            name = "3:4";
        } else if (ratio == 1.3333334f) {
            name = "4:3";
        } else if (ratio == 1.5f) {
            name = "3:2";
        } else if (ratio == 0.6666667f) {
            name = Intrinsics.areEqual(type, "pin_post") ? "pin_post" : "2:3";
        } else if (ratio == 0.5625f) {
            // The type only matters on ties; 0.5625f with type ins_story gives ins_story, and with
            // any other type gives 9:16.
            name = Intrinsics.areEqual(type, "ins_story") ? "ins_story" : "9:16";
        } else if (ratio == 1.7777778f) {
            if (!Intrinsics.areEqual(type, "youtube")) {
                name = "16:9";
            }
        } else {
            // Any ratio not listed, for example 1.25f, returns an empty string.
            name = ratio == 0.8f ? "ins_portrait"
                    : ratio == 1.9047619f ? "fb_post"
                    : ratio == 2.628205f ? "fb_cover" : ratio == 2.0f ? "twit_post" : ratio == 3.0f ? "twit_header" : "";
        }
        return name;
    }

    /**
     * Only the exact key free counts; null or any other string gives false.
     */
    public final boolean isFreeRatio(String type) {
        return Intrinsics.areEqual(type, "free");
    }

    public final ArrayList<String> getRatioKeys() {
        return this.ratioKeys;
    }
}
