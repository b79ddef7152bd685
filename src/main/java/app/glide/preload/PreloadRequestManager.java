/*
 * A Glide RequestManager whose as() creates PreloadRequestBuilder, so each load and as* call on it
 * returns that builder type, cast back from the base methods. setRequestOptions likewise keeps the
 * stored default options as PreloadRequestOptions.
 */
package app.glide.preload;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class PreloadRequestManager extends RequestManager {
    public PreloadRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestBuilder<Drawable> load(Uri uri) {
        return (PreloadRequestBuilder<Drawable>) asDrawable().load(uri);
    }

    @Override
    public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> cls) {
        // Every builder this manager creates is a PreloadRequestBuilder. The casts in load(Uri),
        // load(Integer), load(String), asBitmap(), asDrawable() and asGif() rely on this.
        return new PreloadRequestBuilder<>(this.glide, this, cls, this.context);
    }

    @Override
    public RequestBuilder<Drawable> load(Integer num) {
        return (PreloadRequestBuilder<Drawable>) asDrawable().load(num);
    }

    @Override
    public RequestBuilder<Drawable> load(String str) {
        return (PreloadRequestBuilder<Drawable>) asDrawable().load(str);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Options already of this type are stored as they are. Any other RequestOptions are copied
        // into a new PreloadRequestOptions through apply, so the stored options are always of this
        // type.
        if (options instanceof PreloadRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new PreloadRequestOptions().apply(options));
        }
    }

    @Override
    public RequestBuilder<android.graphics.Bitmap> asBitmap() {
        return (PreloadRequestBuilder<android.graphics.Bitmap>) super.asBitmap();
    }

    @Override
    public RequestBuilder<Drawable> asDrawable() {
        return (PreloadRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public RequestBuilder<GifDrawable> asGif() {
        return (PreloadRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override
    public RequestBuilder<Drawable> load(Drawable drawable) {
        // This cast holds for the same reason as the casts listed at as(), because the base load
        // goes through asDrawable.
        return (PreloadRequestBuilder<Drawable>) super.load(drawable);
    }
}
