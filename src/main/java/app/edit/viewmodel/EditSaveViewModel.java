/*
 * Holds the state of a save screen: a source and a preview bitmap looked up by key in BitmapCache,
 * a page type string that the is*Page checks compare against three fixed values, and a fixed
 * output format. Bitmaps are fetched only inside the key setters, so a caller sets a key first and
 * then reads the matching bitmap through its getter.
 */
package app.edit.viewmodel;

import android.graphics.Bitmap;

import app.bitmap.BitmapCache;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class EditSaveViewModel extends ViewModel {
    public Bitmap sourceBitmap;
    public Bitmap previewBitmap;
    public String pageType = "edit_save_page";
    public String fileFormat = "jpg";
    public String sourceKey = "";
    public String previewKey = "";

    /**
     * The cache is queried only when the key differs from the stored one. Passing the stored key
     * again, including the initial value, keeps the current bitmap and skips the lookup.
     */
    public final void setPreviewKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (!Intrinsics.areEqual((Object) key, (Object) this.previewKey)) {
            this.previewKey = key;
            this.previewBitmap = BitmapCache.getBitmap(key);
        }
    }

    public final Bitmap getPreviewBitmap() {
        return this.previewBitmap;
    }

    public final void setSourceKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (!Intrinsics.areEqual((Object) key, (Object) this.sourceKey)) {
            this.sourceKey = key;
            this.sourceBitmap = BitmapCache.getBitmap(key);
        }
    }

    public final Bitmap getSourceBitmap() {
        return this.sourceBitmap;
    }

    /**
     * pageType starts as the edit-save value, so isEditSavePage is true until another type is set
     * here.
     */
    public final void setPageType(String pageType) {
        Intrinsics.checkNotNullParameter(pageType, "<set-?>");
        this.pageType = pageType;
    }

    public final String getPageType() {
        return this.pageType;
    }

    public final String getFileFormat() {
        return this.fileFormat;
    }

    public final boolean isPostPage() {
        return Intrinsics.areEqual((Object) "post_page", (Object) this.pageType);
    }

    public final boolean isMyPage() {
        return Intrinsics.areEqual((Object) "my_page", (Object) this.pageType);
    }

    public final boolean isEditSavePage() {
        return Intrinsics.areEqual((Object) "edit_save_page", (Object) this.pageType);
    }
}
