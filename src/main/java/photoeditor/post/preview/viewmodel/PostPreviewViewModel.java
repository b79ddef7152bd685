package photoeditor.post.preview.viewmodel;

import android.graphics.Bitmap;

import app.bitmap.BitmapCache;

import com.elmerio.photoeditor.edit.ui.post.repository.bean.TestPostContent;

import k.t.i0;
import k.t.p0;
import k.t.u0;

import r.z.c.j_2;

/**
 * Holds the preview screen's state: where the user came from, and whether an image key is present
 * in the saved state.
 */
public final class PostPreviewViewModel extends u0 {
    public final String fromSource;
    public final i0<Boolean> hasBitmap;
    public TestPostContent postContent;
    public final p0 savedState;

    public PostPreviewViewModel(p0 savedStateHandle) {
        j_2.c(savedStateHandle, "savedStateHandle");
        this.savedState = savedStateHandle;
        String source = (String) savedStateHandle.a_4.get("key_from");
        // A missing "key_from" becomes "", so the isFrom/isPush checks below never compare against
        // null.
        this.fromSource = source == null ? "" : source;
        String key = getBitmapKey();
        CharSequence keyChars = key;
        // Starts true only when "bitmap_key" holds a non-empty string; a null or "" key starts it
        // false.
        this.hasBitmap = new i0<>(Boolean.valueOf((keyChars == null || keyChars.length() == 0) ? false : true));
    }

    public final String getFrom() {
        return this.fromSource;
    }

    public final TestPostContent getPostContent() {
        return this.postContent;
    }

    public final void setPostContent(TestPostContent content) {
        this.postContent = content;
    }

    /**
     * Also true for the "push_to_picrate" source, not only for "picrate".
     */
    public final boolean isFromPicrate() {
        return j_2.a((Object) "picrate", (Object) this.fromSource) || isPushToPicrate();
    }

    public final boolean isPushToPicrate() {
        return j_2.a((Object) this.fromSource, (Object) "push_to_picrate");
    }

    public final boolean isPushToMyTest() {
        return j_2.a((Object) "push_to_my_test", (Object) this.fromSource);
    }

    public final i0<Boolean> getHasBitmap() {
        return this.hasBitmap;
    }

    public final Bitmap loadBitmap() {
        // Any exception from the cache lookup gives null, the same as a missing key, so callers
        // handle a single empty case.
        try {
            return getBitmapKey() != null ? BitmapCache.getBitmap(getBitmapKey()) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public final void clearBitmap() {
        this.savedState.a("bitmap_key", null);
        // Observers of hasBitmap see false once the key has been replaced with null.
        this.hasBitmap.b((Boolean) false);
    }

    public final String getBitmapKey() {
        return (String) this.savedState.a_4.get("bitmap_key");
    }
}
