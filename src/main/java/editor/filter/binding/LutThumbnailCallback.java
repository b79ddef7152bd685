package editor.filter.binding;

import android.graphics.Bitmap;

import app.databinding.FilterDetailItemBase;
import app.editor.adapter.DefaultFilterItem;
import app.gl.frame.TextureUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * A holder may be rebound while its thumbnail loads. The lutUri captured at request time is
 * compared with the holder's current item.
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
        // A bitmap for a LUT the holder no longer shows is dropped. The item must be a
        // DefaultFilterItem or the cast fails.
        if (Intrinsics.areEqual((Object) this.lutUri, (Object) ((DefaultFilterItem) this.holder.item).filterInfo.getLutUri())) {
            this.binding.mFilterImage.setImageBitmap(bitmap);
        }
    }

    @Override // app.gl.frame.TextureUtils.CancellableBitmapCallback
    public Boolean isCancelled() {
        // True once the holder's item has a different LUT URI, so the load can be skipped.
        return !Intrinsics.areEqual((Object) this.lutUri, (Object) ((DefaultFilterItem) this.holder.item).filterInfo.getLutUri());
    }
}
