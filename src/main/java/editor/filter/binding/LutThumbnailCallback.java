package editor.filter.binding;

import android.graphics.Bitmap;

import app.databinding.FilterDetailItemBase;
import app.gl.frame.TextureUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * A holder may be rebound while its thumbnail loads. The lutUri captured at request time is
 * compared with the one the row's image view is now bound to, which FilterItem.bindViewHolder sets
 * as the view's tag on each bind.
 */
public final class LutThumbnailCallback implements TextureUtils.CancellableBitmapCallback {

    public final String lutUri;
    public final FilterDetailItemBase binding;
    public final FilterItem holder;

    public LutThumbnailCallback(String lutUri, FilterDetailItemBase binding, FilterItem holder) {
        this.lutUri = lutUri;
        this.binding = binding;
        this.holder = holder;
    }

    @Override // app.gl.frame.TextureUtils.CancellableBitmapCallback
    public void onBitmap(Bitmap bitmap) {
        // A bitmap for a LUT the holder no longer shows is dropped.
        if (Intrinsics.areEqual((Object) this.lutUri, this.binding.mFilterImage.getTag())) {
            this.binding.mFilterImage.setImageBitmap(bitmap);
        }
    }

    @Override // app.gl.frame.TextureUtils.CancellableBitmapCallback
    public Boolean isCancelled() {
        // True once the row shows a different LUT URI, so the load can be skipped.
        return !Intrinsics.areEqual((Object) this.lutUri, this.binding.mFilterImage.getTag());
    }
}
