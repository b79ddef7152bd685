/*
 * Turns a BitmapSet, which is a type name plus a list of preloaded bitmaps, into the matching
 * AdjustableFilter. It returns null when the name is unknown or the bitmap count is wrong for that
 * name. The single shared instance is created in the static initializer and holds no state, so
 * createFilter can be called repeatedly with any set. Bitmaps reach each filter constructor by
 * list position, so the list must be in the order GlitchFactory builds it, for example overlays
 * before the lookup bitmap for steam1.
 */
package app.filter.glitch;

import android.graphics.Bitmap;

import java.util.List;

import app.collage.filter.AdjustableFilter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless dispatcher from effect name to filter class; it has no fields besides the shared
 * instance.
 */
public final class FilterFactory {
    /**
     * Shared instance, assigned once when the class is initialized.
     */
    public static final FilterFactory instance;

    /**
     * Returns a new filter object on each successful call and caches nothing, so two calls with
     * the same set produce two separate filters built from the same bitmaps.
     */
    public final AdjustableFilter createFilter(BitmapSet bitmapSet) {
        AdjustableFilter adjustableFilter;
        // Fails fast with the Kotlin runtime's null check if bitmapSet is null, before any field
        // is read.
        Intrinsics.checkParameterIsNotNull(bitmapSet, "info");
        String str = bitmapSet.type;

        // The switch first picks a case by hashCode and then confirms the name with equals, so an
        // unrelated string that shares a hash falls to null instead of getting a wrong filter. For
        // example, "gb" hashes to 103 * 31 + 98 = 3291, which is the label of its case.
        switch (str.hashCode()) {
            case -892380959:
                // The size check guards the three list.get calls below: a set with fewer bitmaps
                // would otherwise throw IndexOutOfBoundsException, and a set with more is rejected
                // too.
                if (str.equals("steam1") && bitmapSet.bitmaps.size() == 3) {
                    List<Bitmap> list = bitmapSet.bitmaps;
                    adjustableFilter = new GlitchVaporDualOverlay(list.get(0), list.get(1), list.get(2));
                    return adjustableFilter;
                }
                // Reached when the hash matched but the name differs or the bitmap count is not
                // exactly the expected one; callers must handle null.
                adjustableFilter = null;
                return adjustableFilter;
            case -892380958:
                // Needs exactly one bitmap, passed as the only constructor argument.
                if (str.equals("steam2") && bitmapSet.bitmaps.size() == 1) {
                    List<Bitmap> list2 = bitmapSet.bitmaps;
                    adjustableFilter = new GlitchVaporLut(list2.get(0));
                    return adjustableFilter;
                }
                adjustableFilter = null;
                return adjustableFilter;
            case -892380957:
                // Same three-bitmap contract as steam1, but builds a different filter class.
                if (str.equals("steam3") && bitmapSet.bitmaps.size() == 3) {
                    List<Bitmap> list3 = bitmapSet.bitmaps;
                    adjustableFilter = new GlitchVaporOverlayTriple(list3.get(0), list3.get(1), list3.get(2));
                    return adjustableFilter;
                }
                adjustableFilter = null;
                return adjustableFilter;
            case -892380956:
                // Two bitmaps, index 0 then index 1, which GlitchFactory fills with the first
                // overlay and the lookup image.
                if (str.equals("steam4") && bitmapSet.bitmaps.size() == 2) {
                    List<Bitmap> list4 = bitmapSet.bitmaps;
                    adjustableFilter = new GlitchLutOverlayStrong(list4.get(0), list4.get(1));
                    return adjustableFilter;
                }
                adjustableFilter = null;
                return adjustableFilter;
            case 3291:
                // The four two-letter channel names and rgb check only the name. These filters
                // take no bitmaps, so any list size, including empty, is accepted.
                if (str.equals("gb")) {
                    adjustableFilter = new GlitchRgbFilter();
                    return adjustableFilter;
                }
                adjustableFilter = null;
                return adjustableFilter;
            case 3307:
                if (str.equals("gr")) {
                    adjustableFilter = new GlitchRgbAltFilter();
                    return adjustableFilter;
                }
                adjustableFilter = null;
                return adjustableFilter;
            case 3632:
                if (str.equals("rb")) {
                    adjustableFilter = new RbGlitchFilter();
                    return adjustableFilter;
                }
                adjustableFilter = null;
                return adjustableFilter;
            case 3637:
                if (str.equals("rg")) {
                    adjustableFilter = new GlitchRgbSplitAlt();
                    return adjustableFilter;
                }
                adjustableFilter = null;
                return adjustableFilter;
            case 3714:
                // One bitmap, the first overlay in GlitchFactory's order.
                if (str.equals("tv") && bitmapSet.bitmaps.size() == 1) {
                    List<Bitmap> list5 = bitmapSet.bitmaps;
                    adjustableFilter = new GlitchOverlay(list5.get(0));
                    return adjustableFilter;
                }
                adjustableFilter = null;
                return adjustableFilter;
            case 104706331:
                // Three bitmaps in mask, mask, lookup order, matching NeonMaskFilter's constructor
                // parameters.
                if (str.equals("neon1") && bitmapSet.bitmaps.size() == 3) {
                    List<Bitmap> list6 = bitmapSet.bitmaps;
                    adjustableFilter = new NeonMaskFilter(list6.get(0), list6.get(1), list6.get(2));
                    return adjustableFilter;
                }
                adjustableFilter = null;
                return adjustableFilter;
            case 104706332:
                // Two bitmaps, mask then lookup, matching NeonLutFilter's constructor.
                if (str.equals("neon2") && bitmapSet.bitmaps.size() == 2) {
                    List<Bitmap> list7 = bitmapSet.bitmaps;
                    adjustableFilter = new NeonLutFilter(list7.get(0), list7.get(1));
                    return adjustableFilter;
                }
                adjustableFilter = null;
                return adjustableFilter;
            case 112845:
                if (str.equals("rgb")) {
                    adjustableFilter = new GlitchRgbSplit();
                    return adjustableFilter;
                }
                adjustableFilter = null;
                return adjustableFilter;
            case 116070812:
                // Name-only like the channel filters: there is no size check, and GlitchFactory
                // builds this set with no bitmaps.
                if (str.equals("glitch1")) {
                    adjustableFilter = new GlitchSliceFilter();
                    return adjustableFilter;
                }
                adjustableFilter = null;
                return adjustableFilter;
            case 116070813:
                // glitch2 through glitch5 each need exactly one bitmap. It is the lookup image for
                // glitch2, glitch3 and glitch5, and the first overlay for glitch4.
                if (str.equals("glitch2") && bitmapSet.bitmaps.size() == 1) {
                    List<Bitmap> list8 = bitmapSet.bitmaps;
                    adjustableFilter = new GlitchWaveFilter(list8.get(0));
                    return adjustableFilter;
                }
                adjustableFilter = null;
                return adjustableFilter;
            case 116070814:
                if (str.equals("glitch3") && bitmapSet.bitmaps.size() == 1) {
                    List<Bitmap> list9 = bitmapSet.bitmaps;
                    adjustableFilter = new GlitchBurrFilter(list9.get(0));
                    return adjustableFilter;
                }
                adjustableFilter = null;
                return adjustableFilter;
            case 116070815:
                if (str.equals("glitch4") && bitmapSet.bitmaps.size() == 1) {
                    List<Bitmap> list10 = bitmapSet.bitmaps;
                    adjustableFilter = new GlitchOverlayFilter(list10.get(0));
                    return adjustableFilter;
                }
                adjustableFilter = null;
                return adjustableFilter;
            case 116070816:
                if (str.equals("glitch5") && bitmapSet.bitmaps.size() == 1) {
                    List<Bitmap> list11 = bitmapSet.bitmaps;
                    adjustableFilter = new GlitchClampFilter(list11.get(0));
                    return adjustableFilter;
                }
                adjustableFilter = null;
                return adjustableFilter;
            case 3618896:
                // Two bitmaps, first overlay then first lookup.
                if (str.equals("vhs1") && bitmapSet.bitmaps.size() == 2) {
                    List<Bitmap> list12 = bitmapSet.bitmaps;
                    adjustableFilter = new GlitchOverlayPair(list12.get(0), list12.get(1));
                    return adjustableFilter;
                }
                adjustableFilter = null;
                return adjustableFilter;
            case 3618897:
                // The only four-bitmap case: two overlays followed by two lookup images, in that
                // list order.
                if (str.equals("vhs2") && bitmapSet.bitmaps.size() == 4) {
                    List<Bitmap> list13 = bitmapSet.bitmaps;
                    adjustableFilter = new GlitchOverlayQuad(list13.get(0), list13.get(1), list13.get(2), list13.get(3));
                    return adjustableFilter;
                }
                adjustableFilter = null;
                return adjustableFilter;
            case 3618898:
                // vhs3, vhs4 and vhs5 each take a single lookup bitmap.
                if (str.equals("vhs3") && bitmapSet.bitmaps.size() == 1) {
                    List<Bitmap> list14 = bitmapSet.bitmaps;
                    adjustableFilter = new GlitchLutOverlayFilter(list14.get(0));
                    return adjustableFilter;
                }
                adjustableFilter = null;
                return adjustableFilter;
            case 3618899:
                if (str.equals("vhs4") && bitmapSet.bitmaps.size() == 1) {
                    List<Bitmap> list15 = bitmapSet.bitmaps;
                    adjustableFilter = new GlitchLutOverlayAltFilter(list15.get(0));
                    return adjustableFilter;
                }
                adjustableFilter = null;
                return adjustableFilter;
            case 3618900:
                if (str.equals("vhs5") && bitmapSet.bitmaps.size() == 1) {
                    List<Bitmap> list16 = bitmapSet.bitmaps;
                    adjustableFilter = new GlitchVhsFilter(list16.get(0));
                    return adjustableFilter;
                }
                adjustableFilter = null;
                return adjustableFilter;
            case 2088265353:
                // The three signal variants share a two-bitmap layout, overlay then lookup, and
                // differ only in the filter class built.
                if (str.equals("signal1") && bitmapSet.bitmaps.size() == 2) {
                    List<Bitmap> list17 = bitmapSet.bitmaps;
                    adjustableFilter = new GlitchLutOverlay(list17.get(0), list17.get(1));
                    return adjustableFilter;
                }
                adjustableFilter = null;
                return adjustableFilter;
            case 2088265354:
                if (str.equals("signal2") && bitmapSet.bitmaps.size() == 2) {
                    List<Bitmap> list18 = bitmapSet.bitmaps;
                    adjustableFilter = new GlitchLutOverlayAlt(list18.get(0), list18.get(1));
                    return adjustableFilter;
                }
                adjustableFilter = null;
                return adjustableFilter;
            case 2088265355:
                if (str.equals("signal3") && bitmapSet.bitmaps.size() == 2) {
                    List<Bitmap> list19 = bitmapSet.bitmaps;
                    adjustableFilter = new GlitchLutOverlayWarm(list19.get(0), list19.get(1));
                    return adjustableFilter;
                }
                adjustableFilter = null;
                return adjustableFilter;
            // Names whose hash matches no case end here with null, including unknown names that
            // GlitchFactory passes through buildDefaultGlitch unchanged.
            default:
                return null;
        }
    }

    static {
        // Creating the instance eagerly in the static initializer makes it non-null as soon as the
        // class is loaded.
        FilterFactory filterFactory = new FilterFactory();
        instance = filterFactory;
    }
}
