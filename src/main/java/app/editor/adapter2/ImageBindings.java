/*
 * Shared image helpers for the sticker items: a corner radius of 4 dp converted to pixels, and a
 * loader that fills an ImageView from a URI string.
 */
package app.editor.adapter2;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.bitmap.ScreenUtils;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class ImageBindings {

    public static final float radius = ScreenUtils.dpToPx(4.0f);

    public static final void loadImage(ImageView imageView, String uri) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Glide shows the placeholder until the load ends. With DiskCacheStrategy.NONE it writes
        // nothing to disk, so a later load reads the source again unless the image is still in
        // memory.
        Glide.with(imageView.getContext()).load(uri).placeholder(R.drawable.effect_image_holder).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

}
