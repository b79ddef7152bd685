/*
 * Builds a fixed catalog of crop aspect-ratio presets once, in the static initializer, and exposes
 * them through three shared lists. It also has a helper that turns a preset key into an analytics
 * event. Each preset holds two icons, two labels, a string key, a width and height pair, and a
 * flag. Entries flagged true have different first and second icons and labels, such as 4:3 and
 * 3:4, while the rest repeat them. The getters return the same static list objects each time, so a
 * change made by one caller is seen by all.
 */
package photo.crop.ratio;

import app.bitmap.AppUtilsKt;
import app.bitmap.EffectAnalytics;
import app.editor.menu.LayoutParams;

import java.util.ArrayList;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class RatioItems {
    /**
     * Full catalog of 14 presets with free first; the other two lists hold the remaining 13 in the
     * same order.
     */
    public static final ArrayList<LayoutParams> allRatios;
    public static final LayoutParams free;
    public static final LayoutParams fbCover;
    public static final LayoutParams fbPost;
    public static final RatioItems instance = new RatioItems();
    public static final LayoutParams insPortrait;
    public static final LayoutParams insSquare;
    public static final LayoutParams insStory;
    public static final LayoutParams pinPost;
    public static final LayoutParams ratio16x9;
    public static final LayoutParams ratio1x1;
    public static final LayoutParams ratio3x2;
    public static final LayoutParams ratio4x3;
    /**
     * A separate ArrayList with the same 13 entries as ratiosNoFree, so editing one list leaves
     * the other unchanged.
     */
    public static final ArrayList<LayoutParams> ratiosForCrop;
    public static final ArrayList<LayoutParams> ratiosNoFree;
    public static final LayoutParams twitHeader;
    public static final LayoutParams twitPost;
    public static final LayoutParams youtube;

    public final ArrayList<LayoutParams> getAllRatios() {
        return allRatios;
    }

    public final ArrayList<LayoutParams> getRatiosNoFree() {
        return ratiosNoFree;
    }

    public final ArrayList<LayoutParams> getRatiosForCrop() {
        return ratiosForCrop;
    }

    /**
     * Translates a preset key into the value sent under the ratio parameter and logs eventName
     * with it. The starting value covers 1:1; every other key goes through the chain. For example,
     * pin_post logs ratio=pin and 3:4 logs ratio=ratio2. Any key not listed, including free or
     * null, ends as an empty string.
     */
    public final void logRatioSelection(String eventName, String type) {
        String ratioParam = "ratio1";
        if (!Intrinsics.areEqual(type, "1:1")) {
            ratioParam = Intrinsics.areEqual(type, "3:4") ? "ratio2" : Intrinsics.areEqual(type, "4:3") ? "ratio3" : Intrinsics.areEqual(type, "3:2") ? "ratio4" : Intrinsics.areEqual(type, "ins_story") ? "insta_story" : Intrinsics.areEqual(type, "ins_portrait") ? "insta_potrait" : Intrinsics.areEqual(type, "ins_square") ? "insta_square" : Intrinsics.areEqual(type, "fb_post") ? "fb_post" : Intrinsics.areEqual(type, "fb_cover") ? "fb_cover" : Intrinsics.areEqual(type, "pin_post") ? "pin" : Intrinsics.areEqual(type, "twit_post") ? "twit_post" : Intrinsics.areEqual(type, "twit_header") ? "twit_header" : Intrinsics.areEqual(type, "youtube") ? "youtube" : "";
        }
        // An empty value means the key was not recognised, so no event is sent rather than one
        // with a blank ratio.
        if (ratioParam.length() > 0) {
            EffectAnalytics.INSTANCE.logEvent(eventName, kotlin.collections.MapsKt.mapOf(new Pair<>("ratio", ratioParam)));
        }
    }

    static {
        // Free uses 0 for both sides and is the only preset whose labels come from string
        // resources under the free name.
        free = new LayoutParams(R.drawable.ic_free, R.drawable.ic_free, AppUtilsKt.getStringRes(R.string.ratio_item_free), AppUtilsKt.getStringRes(R.string.ratio_item_free), "free", 0.0f, 0.0f, false);
        ratio1x1 = new LayoutParams(R.drawable.ic_1_1, R.drawable.ic_1_1, "1:1", "1:1", "1:1", 1.0f, 1.0f, false);
        ratio4x3 = new LayoutParams(R.drawable.ic_4_3, R.drawable.ic_3_4, "4:3", "3:4", "3:4", 4.0f, 3.0f, true);
        ratio3x2 = new LayoutParams(R.drawable.ic_3_2, R.drawable.ic_2_3, "3:2", "2:3", "4:3", 3.0f, 2.0f, true);
        ratio16x9 = new LayoutParams(R.drawable.ic_16_9, R.drawable.ic_9_16, "16:9", "9:16", "3:2", 16.0f, 9.0f, true);
        insSquare = new LayoutParams(R.drawable.ic_ins_square, R.drawable.ic_ins_square, AppUtilsKt.getStringRes(R.string.ratio_item_square), AppUtilsKt.getStringRes(R.string.ratio_item_square), "ins_square", 1.0f, 1.0f, false);
        insPortrait = new LayoutParams(R.drawable.ic_ins_portrait, R.drawable.ic_ins_portrait, AppUtilsKt.getStringRes(R.string.ratio_item_portrait), AppUtilsKt.getStringRes(R.string.ratio_item_portrait), "ins_portrait", 4.0f, 5.0f, false);
        insStory = new LayoutParams(R.drawable.ic_ins_story, R.drawable.ic_ins_story, AppUtilsKt.getStringRes(R.string.ratio_item_story), AppUtilsKt.getStringRes(R.string.ratio_item_story), "ins_story", 9.0f, 16.0f, false);
        // 40 by 21 gives a width-to-height quotient of 1.9047619f, the exact value
        // RatioNames.findRatioName checks for fb_post.
        fbPost = new LayoutParams(R.drawable.ic_facebook_post, R.drawable.ic_facebook_post, AppUtilsKt.getStringRes(R.string.ratio_item_post), AppUtilsKt.getStringRes(R.string.ratio_item_post), "fb_post", 40.0f, 21.0f, false);
        // 205 by 78 gives 2.628205f, the value findRatioName matches for fb_cover.
        fbCover = new LayoutParams(R.drawable.ic_facebook_cover, R.drawable.ic_facebook_cover, AppUtilsKt.getStringRes(R.string.ratio_item_cover), AppUtilsKt.getStringRes(R.string.ratio_item_cover), "fb_cover", 205.0f, 78.0f, false);
        pinPost = new LayoutParams(R.drawable.ic_pin_post, R.drawable.ic_pin_post, AppUtilsKt.getStringRes(R.string.ratio_item_post), AppUtilsKt.getStringRes(R.string.ratio_item_post), "pin_post", 2.0f, 3.0f, false);
        twitPost = new LayoutParams(R.drawable.ic_twitter_post, R.drawable.ic_twitter_post, AppUtilsKt.getStringRes(R.string.ratio_item_post), AppUtilsKt.getStringRes(R.string.ratio_item_post), "twit_post", 2.0f, 1.0f, false);
        twitHeader = new LayoutParams(R.drawable.ic_twitter_header, R.drawable.ic_twitter_header, AppUtilsKt.getStringRes(R.string.ratio_item_header), AppUtilsKt.getStringRes(R.string.ratio_item_header), "twit_header", 3.0f, 1.0f, false);
        // YouTube has the same 16 by 9 sides as ratio16x9; only the key, labels, icons and flag
        // tell them apart.
        youtube = new LayoutParams(R.drawable.ic_youtube, R.drawable.ic_youtube, "YouTube", "YouTube", "youtube", 16.0f, 9.0f, false);
        // List order follows these arrays; free appears only in allRatios.
        allRatios = kotlin.collections.CollectionsKt.arrayListOf(new LayoutParams[]{free, ratio1x1, ratio4x3, ratio3x2, ratio16x9, insSquare, insPortrait, insStory, fbPost, fbCover, pinPost, twitPost, twitHeader, youtube});
        ratiosNoFree = kotlin.collections.CollectionsKt.arrayListOf(new LayoutParams[]{ratio1x1, ratio4x3, ratio3x2, ratio16x9, insSquare, insPortrait, insStory, fbPost, fbCover, pinPost, twitPost, twitHeader, youtube});
        ratiosForCrop = kotlin.collections.CollectionsKt.arrayListOf(new LayoutParams[]{ratio1x1, ratio4x3, ratio3x2, ratio16x9, insSquare, insPortrait, insStory, fbPost, fbCover, pinPost, twitPost, twitHeader, youtube});
    }
}
