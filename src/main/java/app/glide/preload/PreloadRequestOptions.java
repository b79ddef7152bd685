/*
 * Glide RequestOptions whose chainable methods return PreloadRequestOptions, so option chains keep
 * this type and PreloadRequestManager can store them as such. Each override passes its arguments
 * to RequestOptions and casts the result; no option is added or changed.
 */
package app.glide.preload;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class PreloadRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public PreloadRequestOptions autoClone() {
        return (PreloadRequestOptions) super.autoClone();
    }

    @Override
    public PreloadRequestOptions sizeMultiplier(float value) {
        return (PreloadRequestOptions) super.sizeMultiplier(value);
    }

    @Override
    public PreloadRequestOptions placeholder(int value) {
        return (PreloadRequestOptions) super.placeholder(value);
    }

    @Override
    public PreloadRequestOptions override(int first, int second) {
        return (PreloadRequestOptions) super.override(first, second);
    }

    @Override
    public PreloadRequestOptions placeholder(Drawable drawable) {
        return (PreloadRequestOptions) super.placeholder(drawable);
    }

    @Override
    public PreloadRequestOptions priority(Priority value) {
        return (PreloadRequestOptions) super.priority(value);
    }

    @Override
    public PreloadRequestOptions signature(Key value) {
        return (PreloadRequestOptions) super.signature(value);
    }

    @Override
    public <Y> PreloadRequestOptions set(Option<Y> option, Y value) {
        return (PreloadRequestOptions) super.set(option, value);
    }

    @Override
    public PreloadRequestOptions diskCacheStrategy(DiskCacheStrategy value) {
        return (PreloadRequestOptions) super.diskCacheStrategy(value);
    }

    @Override
    public PreloadRequestOptions downsample(DownsampleStrategy value) {
        return (PreloadRequestOptions) super.downsample(value);
    }

    @Override
    public PreloadRequestOptions decode(Class<?> cls) {
        return (PreloadRequestOptions) super.decode(cls);
    }

    @Override
    public PreloadRequestOptions skipMemoryCache(boolean flag) {
        return (PreloadRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public PreloadRequestOptions apply(BaseRequestOptions<?> other) {
        // The return type is narrowed here, which lets PreloadRequestManager wrap foreign options
        // with new PreloadRequestOptions().apply(options) and still hand on this type.
        return (PreloadRequestOptions) super.apply(other);
    }

    @Override
    public PreloadRequestOptions error(int value) {
        return (PreloadRequestOptions) super.error(value);
    }

    @Override
    public PreloadRequestOptions transform(Transformation<android.graphics.Bitmap> value) {
        return (PreloadRequestOptions) super.transform(value);
    }

    @Override
    public PreloadRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (PreloadRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public PreloadRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (PreloadRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    public PreloadRequestOptions clone() {
        return (PreloadRequestOptions) super.clone();
    }

    @Override
    public PreloadRequestOptions lock() {
        // Locks and returns this same instance.
        return (PreloadRequestOptions) super.lock();
    }

    @Override
    public PreloadRequestOptions centerCrop() {
        return (PreloadRequestOptions) super.centerCrop();
    }

    @Override
    public PreloadRequestOptions centerInside() {
        return (PreloadRequestOptions) super.centerInside();
    }

    @Override
    public PreloadRequestOptions fitCenter() {
        return (PreloadRequestOptions) super.fitCenter();
    }
}
