/*
 * Chains two bitmap loads for a user post. Invoked with the first bitmap, it starts a Glide load
 * of the post's retouched URL and, through RetouchLoadCallback, reports both bitmaps to onLoaded.
 * If the first bitmap is null, onLoaded gets (null, null) at once and no second load starts.
 */
package app.community.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.elmerio.photoeditor.community.repository.UserPost;

import app.bitmap.NullableBitmapTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RetouchedImageLoader extends Lambda implements Function1 {
    public final Context context;
    public final UserPost post;
    public final Function2 onLoaded;

    public RetouchedImageLoader(Context context, UserPost post, Function2 onLoaded) {
        super(1);
        this.context = context;
        this.post = post;
        this.onLoaded = onLoaded;
    }

    @Override
    public Object invoke(Object o) {
        Bitmap bitmap = (Bitmap) o;
        if (bitmap != null) {
            Context context = this.context;
            String retouchedUrl = this.post.getRetouchedUrl();
            RetouchLoadCallback loadCallback = new RetouchLoadCallback(this, bitmap);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(retouchedUrl, "path");
            Intrinsics.checkNotNullParameter(loadCallback, "isLoaded");
            // The context is cast to Activity, so callers must pass an Activity. When the activity
            // is destroyed, no request is made and onLoaded is not called.
            Activity activity = (Activity) context;
            if (!activity.isDestroyed()) {
                // skipMemoryCache(true) makes Glide fetch the retouched image without using its
                // memory cache. The NullableBitmapTarget wraps loadCallback as the request's
                // target.
                Glide.with(activity).asBitmap().load(retouchedUrl).apply(new RequestOptions().skipMemoryCache(true)).into(new NullableBitmapTarget(loadCallback));
            }
        } else {
            this.onLoaded.invoke(null, null);
        }
        return Unit.INSTANCE;
    }
}
