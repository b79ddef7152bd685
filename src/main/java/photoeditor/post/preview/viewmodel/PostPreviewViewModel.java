/*
 * Preview-screen state restored from SavedStateHandle. "key_from" holds the source string that the
 * isFrom/isPush predicates test. "bitmap_key" holds the key of the preview image in BitmapCache.
 * hasBitmap starts from whether that key is present, and clearBitmap both removes the key and sets
 * hasBitmap to false. postContent is held only in memory.
 */
package photoeditor.post.preview.viewmodel;

import android.graphics.Bitmap;

import app.bitmap.BitmapCache;

import com.elmerio.photoeditor.edit.ui.post.repository.bean.TestPostContent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PostPreviewViewModel extends ViewModel {
    public final String fromSource;
    public final MutableLiveData<Boolean> hasBitmap;
    public TestPostContent postContent;
    public final SavedStateHandle savedState;

    public PostPreviewViewModel(SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.savedState = savedStateHandle;
        String source = (String) savedStateHandle.get("key_from");
        // A missing source becomes "", so each source predicate returns false.
        this.fromSource = source == null ? "" : source;
        String key = getBitmapKey();
        CharSequence keyChars = key;
        // A null or empty key gives false, and any non-empty key gives true. The cache is not
        // checked here, so true does not guarantee that loadBitmap finds an image.
        this.hasBitmap = new MutableLiveData<>(Boolean.valueOf((keyChars == null || keyChars.length() == 0) ? false : true));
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

    public final boolean isFromPicrate() {
        // "push_to_picrate" also counts as coming from picrate, so isFromPicrate is true for both
        // "picrate" and "push_to_picrate".
        return Intrinsics.areEqual("picrate", this.fromSource) || isPushToPicrate();
    }

    public final boolean isPushToPicrate() {
        return Intrinsics.areEqual(this.fromSource, "push_to_picrate");
    }

    public final boolean isPushToMyTest() {
        return Intrinsics.areEqual("push_to_my_test", this.fromSource);
    }

    public final MutableLiveData<Boolean> getHasBitmap() {
        return this.hasBitmap;
    }

    public final Bitmap loadBitmap() {
        try {
            // The key is read from saved state twice. Any exception from the cache lookup becomes
            // a null result, the same as a missing key.
            return getBitmapKey() != null ? BitmapCache.getBitmap(getBitmapKey()) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public final void clearBitmap() {
        // Removing the key from saved state means a restored ViewModel also starts with hasBitmap
        // false and loadBitmap returning null.
        this.savedState.set("bitmap_key", null);
        // setValue must be called on the main thread, so clearBitmap has to be called from there.
        this.hasBitmap.setValue(false);
    }

    public final String getBitmapKey() {
        return (String) this.savedState.get("bitmap_key");
    }
}
