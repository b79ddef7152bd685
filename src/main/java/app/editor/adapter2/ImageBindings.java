package app.editor.adapter2;

import android.widget.ImageView;

import i.d.a.n_2;
import i.d.a.t.m.k_2;

import app.bitmap.ScreenUtils;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class ImageBindings {

    /**
     * Four dp in pixels, computed once when the class first loads, so later density changes are
     * not picked up.
     */
    public static final float radius = ScreenUtils.dpToPx(4.0f);

    public static final void loadImage(ImageView imageView, String uri) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(uri, "uri");
        ((n_2) ((n_2) i.d.a.e.d(imageView.getContext()).a(uri).b(R.drawable.effect_image_holder)).a(k_2.b)).a(imageView);
    }

}
