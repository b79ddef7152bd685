/*
 * A Glide request builder whose chainable methods return PreloadRequestBuilder in place of the
 * base RequestBuilder, so a chain started from PreloadRequestManager keeps this type to its end.
 * Every override passes its arguments unchanged to RequestBuilder and only narrows the result.
 * Each cast holds only if the parent hands back an object of this class; any other object throws
 * ClassCastException. No state of its own is added.
 */
package app.glide.preload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Each override casts the parent's result, so chained calls keep the PreloadRequestBuilder type.
 */
public class PreloadRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * PreloadRequestManager.as passes itself and the class that results are transcoded to.
     */
    public PreloadRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> load(Uri uri) {
        // The model is stored by the parent; load(String) below does the same.
        return (PreloadRequestBuilder<TranscodeType>) super.load(uri);
    }

    /**
     * Merges the given options into this builder's options; values set in other replace those set
     * here.
     */
    @Override
    public PreloadRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> other) {
        return (PreloadRequestBuilder<TranscodeType>) super.apply(other);
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        // The parent's return value is cast and returned, so chaining keeps the
        // PreloadRequestBuilder type.
        return (PreloadRequestBuilder<TranscodeType>) super.listener(listener);
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> load(Integer num) {
        return (PreloadRequestBuilder<TranscodeType>) super.load(num);
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> load(Object obj) {
        return (PreloadRequestBuilder<TranscodeType>) super.load(obj);
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> load(String str) {
        return (PreloadRequestBuilder<TranscodeType>) super.load(str);
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> sizeMultiplier(float value) {
        return (PreloadRequestBuilder<TranscodeType>) super.sizeMultiplier(value);
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> placeholder(int value) {
        return (PreloadRequestBuilder<TranscodeType>) super.placeholder(value);
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> override(int first, int second) {
        return (PreloadRequestBuilder<TranscodeType>) super.override(first, second);
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> encodeFormat(Bitmap.CompressFormat compressFormat) {
        return (PreloadRequestBuilder<TranscodeType>) super.encodeFormat(compressFormat);
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (PreloadRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> priority(Priority value) {
        return (PreloadRequestBuilder<TranscodeType>) super.priority(value);
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> signature(Key value) {
        return (PreloadRequestBuilder<TranscodeType>) super.signature(value);
    }

    @Override
    public <Y> PreloadRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (PreloadRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> transform(Transformation<Bitmap> value) {
        return (PreloadRequestBuilder<TranscodeType>) super.transform(value);
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy value) {
        return (PreloadRequestBuilder<TranscodeType>) super.diskCacheStrategy(value);
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> downsample(DownsampleStrategy value) {
        return (PreloadRequestBuilder<TranscodeType>) super.downsample(value);
    }


    @Override
    public PreloadRequestBuilder<TranscodeType> decode(Class<?> cls) {
        return (PreloadRequestBuilder<TranscodeType>) super.decode(cls);
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        return (PreloadRequestBuilder<TranscodeType>) super.skipMemoryCache(flag);
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> error(Drawable drawable) {
        return (PreloadRequestBuilder<TranscodeType>) super.error(drawable);
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> dontTransform() {
        return (PreloadRequestBuilder<TranscodeType>) super.dontTransform();
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> error(int value) {
        return (PreloadRequestBuilder<TranscodeType>) super.error(value);
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> optionalTransform(Transformation<Bitmap> value) {
        return (PreloadRequestBuilder<TranscodeType>) super.optionalTransform(value);
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        return (PreloadRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (PreloadRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> clone() {
        return (PreloadRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> centerCrop() {
        return (PreloadRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> centerInside() {
        return (PreloadRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> fitCenter() {
        return (PreloadRequestBuilder<TranscodeType>) super.fitCenter();
    }
}
