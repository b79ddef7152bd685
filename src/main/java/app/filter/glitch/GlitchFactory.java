/*
 * Loads the bitmaps each named glitch effect needs and packs them, behind the effect name, into a
 * BitmapSet that FilterFactory later turns into a filter. buildGlitch reads source paths from a
 * GlitchInfo. buildTemplateGlitch keeps only the file name of each such path, looks it up in a
 * template directory, and falls back to buildGlitch for names it does not list. Every image goes
 * through loadBitmap, which reads either a packaged asset or a plain file and lets any failure
 * propagate unchecked. The bitmap order in each set must match the list indices FilterFactory
 * reads for the same name.
 */
package app.filter.glitch;

import kotlin.text.StringsKt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elmerio.photoeditor.PhotoApplication;
import com.elmerio.photoeditor.edit.bean.GlitchInfo;
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationGlitchInfo;

import java.io.FileInputStream;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

/**
 * Has no fields besides the shared instance; each call works only from its arguments and the
 * application's assets.
 */
public final class GlitchFactory {
    public static final GlitchFactory instance;

    /**
     * Decodes the image at path, which is either an asset URL or a file-system path, and never
     * returns null. An undecodable image fails the Kotlin null check, and open or read errors are
     * rethrown as they are.
     */
    public final Bitmap loadBitmap(String path) {
        try {
            // The prefix test ignores case (third argument true), so an upper-case prefix also
            // selects the asset branch.
            if (StringsKt.startsWith(path, "file:///android_asset/", true)) {
                // Strip the "file:///android_asset/" prefix to get the asset path
                String assetPath = path.substring(22);
                Intrinsics.checkExpressionValueIsNotNull(assetPath, "(this as java.lang.String).substring(startIndex)");
                Bitmap bitmap;
                // try-with-resources closes the asset stream whether decoding succeeds or throws.
                try (InputStream inputStream = PhotoApplication.Companion.getInstance().getAssets().open(assetPath)) {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
                // BitmapFactory.decodeStream returns null for data it cannot decode; this check
                // turns that into an exception instead of a null result.
                Intrinsics.checkExpressionValueIsNotNull(bitmap, "BitmapFactory.decodeStre\u2026sets.open(path)\n        )");
                return bitmap;
            }
            Bitmap bitmap;
            // Any path without the asset prefix is opened as a file; a missing file throws
            // FileNotFoundException from the constructor.
            try (FileInputStream fileInputStream = new FileInputStream(path)) {
                bitmap = BitmapFactory.decodeStream(fileInputStream);
            }
            Intrinsics.checkExpressionValueIsNotNull(bitmap, "BitmapFactory.decodeStream(fileInputStream)");
            return bitmap;
        } catch (Throwable throwable) {
            // Catching Throwable and passing it through rethrow sends checked exceptions such as
            // IOException up unchanged without a throws clause. The throw keyword here only tells
            // the compiler that this path ends.
            throw rethrow(throwable);
        }
    }

    /**
     * Maps an effect name to its source images, loading each with loadBitmap in the order
     * FilterFactory expects. Names that take no images get a set holding only the name.
     */
    public final BitmapSet buildGlitch(GlitchInfo glitchInfo) {
        Intrinsics.checkParameterIsNotNull(glitchInfo, "info");
        // elementName must be non-null, since hashCode is called on it directly.
        String elementName = glitchInfo.getElementName();

        // Bitmap counts here mirror FilterFactory's size checks. For example, steam1 loads two
        // overlays and one lookup image, three in all, and FilterFactory builds its steam1 filter
        // only from exactly three.
        switch (elementName.hashCode()) {
            case -892380959:
                if (elementName.equals("steam1")) {
                    // Images load left to right, so if a later one fails, the earlier bitmaps are
                    // already decoded and no set is returned.
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(glitchInfo.getOverlayUrl1()), loadBitmap(glitchInfo.getOverlayUrl2()), loadBitmap(glitchInfo.getLutUrl1()));
                }
                break;
            case -892380958:
                if (elementName.equals("steam2")) {
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(glitchInfo.getLutUrl1()));
                }
                break;
            case -892380957:
                if (elementName.equals("steam3")) {
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(glitchInfo.getOverlayUrl1()), loadBitmap(glitchInfo.getOverlayUrl2()), loadBitmap(glitchInfo.getLutUrl1()));
                }
                break;
            case -892380956:
                if (elementName.equals("steam4")) {
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(glitchInfo.getOverlayUrl1()), loadBitmap(glitchInfo.getLutUrl1()));
                }
                break;
            case 3291:
                if (elementName.equals("gb")) {
                    // The channel-split names need no images and share the name-only default set.
                    return buildDefaultGlitch(glitchInfo);
                }
                break;
            case 3307:
                if (elementName.equals("gr")) {
                    return buildDefaultGlitch(glitchInfo);
                }
                break;
            case 3632:
                if (elementName.equals("rb")) {
                    return buildDefaultGlitch(glitchInfo);
                }
                break;
            case 3637:
                if (elementName.equals("rg")) {
                    return buildDefaultGlitch(glitchInfo);
                }
                break;
            case 3714:
                if (elementName.equals("tv")) {
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(glitchInfo.getOverlayUrl1()));
                }
                break;
            case 104706331:
                if (elementName.equals("neon1")) {
                    // Neon effects use the mask URLs instead of overlay URLs, ahead of the lookup
                    // image.
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(glitchInfo.getMaskUrl1()), loadBitmap(glitchInfo.getMaskUrl2()), loadBitmap(glitchInfo.getLutUrl1()));
                }
                break;
            case 104706332:
                if (elementName.equals("neon2")) {
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(glitchInfo.getMaskUrl1()), loadBitmap(glitchInfo.getLutUrl1()));
                }
                break;
            case 112845:
                if (elementName.equals("rgb")) {
                    return buildDefaultGlitch(glitchInfo);
                }
                break;
            case 116070812:
                if (elementName.equals("glitch1")) {
                    // glitch1 builds the same name-only set as buildDefaultGlitch, just without
                    // going through it.
                    return new BitmapSet(glitchInfo.getElementName());
                }
                break;
            case 116070813:
                if (elementName.equals("glitch2")) {
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(glitchInfo.getLutUrl1()));
                }
                break;
            case 116070814:
                if (elementName.equals("glitch3")) {
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(glitchInfo.getLutUrl1()));
                }
                break;
            case 116070815:
                if (elementName.equals("glitch4")) {
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(glitchInfo.getOverlayUrl1()));
                }
                break;
            case 116070816:
                if (elementName.equals("glitch5")) {
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(glitchInfo.getLutUrl1()));
                }
                break;
            case 3618896:
                if (elementName.equals("vhs1")) {
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(glitchInfo.getOverlayUrl1()), loadBitmap(glitchInfo.getLutUrl1()));
                }
                break;
            case 3618897:
                if (elementName.equals("vhs2")) {
                    // vhs2 is the only effect that loads both lookup URLs, giving four bitmaps.
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(glitchInfo.getOverlayUrl1()), loadBitmap(glitchInfo.getOverlayUrl2()), loadBitmap(glitchInfo.getLutUrl1()), loadBitmap(glitchInfo.getLutUrl2()));
                }
                break;
            case 3618898:
                if (elementName.equals("vhs3")) {
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(glitchInfo.getLutUrl1()));
                }
                break;
            case 3618899:
                if (elementName.equals("vhs4")) {
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(glitchInfo.getLutUrl1()));
                }
                break;
            case 3618900:
                if (elementName.equals("vhs5")) {
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(glitchInfo.getLutUrl1()));
                }
                break;
            case 2088265353:
                if (elementName.equals("signal1")) {
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(glitchInfo.getOverlayUrl1()), loadBitmap(glitchInfo.getLutUrl1()));
                }
                break;
            case 2088265354:
                if (elementName.equals("signal2")) {
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(glitchInfo.getOverlayUrl1()), loadBitmap(glitchInfo.getLutUrl1()));
                }
                break;
            case 2088265355:
                if (elementName.equals("signal3")) {
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(glitchInfo.getOverlayUrl1()), loadBitmap(glitchInfo.getLutUrl1()));
                }
                break;
        }
        // Reached for names not listed and for hash matches whose text differs. The result carries
        // no bitmaps, so FilterFactory returns null for an unknown name.
        return buildDefaultGlitch(glitchInfo);
    }

    /**
     * Builds the same sets as buildGlitch but reads each image from the template's directory. Only
     * the file name of each GlitchInfo URL is kept, and it is joined to getDir() through
     * resolveUrl.
     */
    public final BitmapSet buildTemplateGlitch(TemplateOperationGlitchInfo templateOperationGlitchInfo) {
        Intrinsics.checkParameterIsNotNull(templateOperationGlitchInfo, "glitchOperation");
        // The GlitchInfo is built from the template name alone; the paths returned by its URL
        // getters are what resolveUrl relocates.
        GlitchInfo glitchInfo = new GlitchInfo(templateOperationGlitchInfo.getName(), "", "");
        String name = templateOperationGlitchInfo.getName();

        // Only effects that load images are listed here. gb, gr, rb, rg, rgb, glitch1 and unknown
        // names drop through to buildGlitch, which returns a set holding only the name.
        switch (name.hashCode()) {
            case -892380959:
                if (name.equals("steam1")) {
                    // dir is read inside each case, so getDir() is called only for effects that
                    // actually load files.
                    String dir = templateOperationGlitchInfo.getDir();
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(resolveUrl(glitchInfo.getOverlayUrl1(), dir)), loadBitmap(resolveUrl(glitchInfo.getOverlayUrl2(), dir)), loadBitmap(resolveUrl(glitchInfo.getLutUrl1(), dir)));
                }
                break;
            case -892380958:
                if (name.equals("steam2")) {
                    String dir = templateOperationGlitchInfo.getDir();
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(resolveUrl(glitchInfo.getLutUrl1(), dir)));
                }
                break;
            case -892380957:
                if (name.equals("steam3")) {
                    String dir = templateOperationGlitchInfo.getDir();
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(resolveUrl(glitchInfo.getOverlayUrl1(), dir)), loadBitmap(resolveUrl(glitchInfo.getOverlayUrl2(), dir)), loadBitmap(resolveUrl(glitchInfo.getLutUrl1(), dir)));
                }
                break;
            case -892380956:
                if (name.equals("steam4")) {
                    String dir = templateOperationGlitchInfo.getDir();
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(resolveUrl(glitchInfo.getOverlayUrl1(), dir)), loadBitmap(resolveUrl(glitchInfo.getLutUrl1(), dir)));
                }
                break;
            case 3714:
                if (name.equals("tv")) {
                    String dir = templateOperationGlitchInfo.getDir();
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(resolveUrl(glitchInfo.getOverlayUrl1(), dir)));
                }
                break;
            case 104706331:
                if (name.equals("neon1")) {
                    String dir = templateOperationGlitchInfo.getDir();
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(resolveUrl(glitchInfo.getMaskUrl1(), dir)), loadBitmap(resolveUrl(glitchInfo.getMaskUrl2(), dir)), loadBitmap(resolveUrl(glitchInfo.getLutUrl1(), dir)));
                }
                break;
            case 104706332:
                if (name.equals("neon2")) {
                    String dir = templateOperationGlitchInfo.getDir();
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(resolveUrl(glitchInfo.getMaskUrl1(), dir)), loadBitmap(resolveUrl(glitchInfo.getLutUrl1(), dir)));
                }
                break;
            case 116070813:
                if (name.equals("glitch2")) {
                    String dir = templateOperationGlitchInfo.getDir();
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(resolveUrl(glitchInfo.getLutUrl1(), dir)));
                }
                break;
            case 116070814:
                if (name.equals("glitch3")) {
                    String dir = templateOperationGlitchInfo.getDir();
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(resolveUrl(glitchInfo.getLutUrl1(), dir)));
                }
                break;
            case 116070815:
                if (name.equals("glitch4")) {
                    String dir = templateOperationGlitchInfo.getDir();
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(resolveUrl(glitchInfo.getOverlayUrl1(), dir)));
                }
                break;
            case 116070816:
                if (name.equals("glitch5")) {
                    String dir = templateOperationGlitchInfo.getDir();
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(resolveUrl(glitchInfo.getLutUrl1(), dir)));
                }
                break;
            case 3618896:
                if (name.equals("vhs1")) {
                    String dir = templateOperationGlitchInfo.getDir();
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(resolveUrl(glitchInfo.getOverlayUrl1(), dir)), loadBitmap(resolveUrl(glitchInfo.getLutUrl1(), dir)));
                }
                break;
            case 3618897:
                if (name.equals("vhs2")) {
                    String dir = templateOperationGlitchInfo.getDir();
                    // Four lookups into the same directory, in the same overlay, overlay, lookup,
                    // lookup order as buildGlitch.
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(resolveUrl(glitchInfo.getOverlayUrl1(), dir)), loadBitmap(resolveUrl(glitchInfo.getOverlayUrl2(), dir)), loadBitmap(resolveUrl(glitchInfo.getLutUrl1(), dir)), loadBitmap(resolveUrl(glitchInfo.getLutUrl2(), dir)));
                }
                break;
            case 3618898:
                if (name.equals("vhs3")) {
                    String dir = templateOperationGlitchInfo.getDir();
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(resolveUrl(glitchInfo.getLutUrl1(), dir)));
                }
                break;
            case 3618899:
                if (name.equals("vhs4")) {
                    String dir = templateOperationGlitchInfo.getDir();
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(resolveUrl(glitchInfo.getLutUrl1(), dir)));
                }
                break;
            case 3618900:
                if (name.equals("vhs5")) {
                    String dir = templateOperationGlitchInfo.getDir();
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(resolveUrl(glitchInfo.getLutUrl1(), dir)));
                }
                break;
            case 2088265353:
                if (name.equals("signal1")) {
                    String dir = templateOperationGlitchInfo.getDir();
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(resolveUrl(glitchInfo.getOverlayUrl1(), dir)), loadBitmap(resolveUrl(glitchInfo.getLutUrl1(), dir)));
                }
                break;
            case 2088265354:
                if (name.equals("signal2")) {
                    String dir = templateOperationGlitchInfo.getDir();
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(resolveUrl(glitchInfo.getOverlayUrl1(), dir)), loadBitmap(resolveUrl(glitchInfo.getLutUrl1(), dir)));
                }
                break;
            case 2088265355:
                if (name.equals("signal3")) {
                    String dir = templateOperationGlitchInfo.getDir();
                    return new BitmapSet(glitchInfo.getElementName(), loadBitmap(resolveUrl(glitchInfo.getOverlayUrl1(), dir)), loadBitmap(resolveUrl(glitchInfo.getLutUrl1(), dir)));
                }
                break;
        }
        // Delegating with the locally built GlitchInfo keeps both builders in agreement on the
        // name-only sets.
        return buildGlitch(glitchInfo);
    }

    // Keeps only the last path segment of filename and places it under dir
    public final String resolveUrl(String filename, String dir) {
        // substringAfterLast returns its third argument when there is no slash, so "a/b/lut.png"
        // gives "lut.png" and a bare "lut.png" stays as it is.
        String lastSegment = StringsKt.substringAfterLast(filename, "/", filename);
        // A slash is added only when dir lacks one, so dir "tpl" and "tpl/" both give
        // "tpl/lut.png".
        return (!StringsKt.endsWith(dir, "/", false) ? dir + "/" : dir) + lastSegment;
    }

    /**
     * Fallback set carrying the effect name and no bitmaps, for effects that need no images.
     */
    public final BitmapSet buildDefaultGlitch(GlitchInfo glitchInfo) {
        return new BitmapSet(glitchInfo.getElementName());
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of generic erasure, the cast is not checked at run time, so the original
        // throwable is thrown as is. The declared RuntimeException return type is never reached;
        // it exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }

    static {
        // Created once in the static initializer, so instance is set before any use of the class.
        GlitchFactory glitchFactory = new GlitchFactory();
        instance = glitchFactory;
    }
}
