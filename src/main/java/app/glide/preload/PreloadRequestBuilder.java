package app.glide.preload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import i.d.a.k_2;
import i.d.a.n_2;
import i.d.a.o_2;
import i.d.a.x.a;
import i.d.a.x.g;

/**
 * Each override casts the parent's result, or returns this, so chained calls keep the
 * PreloadRequestBuilder type.
 */
public class PreloadRequestBuilder<TranscodeType> extends n_2 implements Cloneable {
    public PreloadRequestBuilder(i.d.a.e glide, o_2 requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public n_2 a(Uri uri) {
        // Stores the model in F and sets L directly, with no call to super. a(String) below does
        // the same.
        F = uri;
        L = true;
        return this;
    }

    @Override
    public n_2 a_5(a other) {
        return (PreloadRequestBuilder) super.a_5(other);
    }

    @Override
    public n_2 a(g listener) {
        // The parent's return value is ignored and this instance is returned, so chaining always
        // stays on this builder.
        super.a(listener);
        return this;
    }

    @Override
    public n_2 a(Integer num) {
        return (PreloadRequestBuilder) super.a(num);
    }

    @Override
    public n_2 a(Object obj) {
        super.a(obj);
        return this;
    }

    @Override
    public n_2 a(String str) {
        F = str;
        L = true;
        return this;
    }

    @Override
    public a a(float value) {
        return (PreloadRequestBuilder) super.a(value);
    }

    @Override
    public a a(int value) {
        return (PreloadRequestBuilder) super.a(value);
    }

    @Override
    public a a(int first, int second) {
        return (PreloadRequestBuilder) super.a(first, second);
    }

    @Override
    public a a(Bitmap.CompressFormat compressFormat) {
        return (PreloadRequestBuilder) super.a(compressFormat);
    }

    @Override
    public a a(Drawable drawable) {
        return (PreloadRequestBuilder) super.a(drawable);
    }

    @Override
    public a a(k_2 value) {
        return (PreloadRequestBuilder) super.a(value);
    }

    @Override
    public a a(i.d.a.t.f_2 value) {
        return (PreloadRequestBuilder) super.a(value);
    }

    @Override
    public a a(i.d.a.t.g option, Object value) {
        return (PreloadRequestBuilder) super.a(option, value);
    }

    @Override
    public a a(i.d.a.t.k_2 value) {
        return (PreloadRequestBuilder) super.a(value);
    }

    @Override
    public a a(i.d.a.t.m.k_2 value) {
        return (PreloadRequestBuilder) super.a(value);
    }

    @Override
    public a a(i.d.a.t.o.b.k_2 value) {
        return (PreloadRequestBuilder) super.a(value);
    }

    @Override
    public a a(a<?> other) {
        // Routed to super.a_5 rather than super.a, so it behaves the same as a_5(a) above.
        return (PreloadRequestBuilder) super.a_5(other);
    }

    @Override
    public a a(Class cls) {
        return (PreloadRequestBuilder) super.a(cls);
    }

    @Override
    public a a(boolean flag) {
        return (PreloadRequestBuilder) super.a(flag);
    }

    @Override
    public n_2 b(Drawable drawable) {
        return (PreloadRequestBuilder) super.b(drawable);
    }

    @Override
    public a b() {
        return (PreloadRequestBuilder) super.b();
    }

    @Override
    public a b(int value) {
        return (PreloadRequestBuilder) super.b(value);
    }

    @Override
    public a b(i.d.a.t.k_2 value) {
        // Uses this builder's own a(value, true), matching PreloadRequestOptions.b.
        return (PreloadRequestBuilder) a(value, true);
    }

    @Override
    public a b(boolean flag) {
        return (PreloadRequestBuilder) super.b(flag);
    }

    @Override
    public a c(boolean flag) {
        return (PreloadRequestBuilder) super.c(flag);
    }

    @Override
    public PreloadRequestBuilder<TranscodeType> clone() {
        return (PreloadRequestBuilder) super.clone();
    }

    @Override
    public a e() {
        return (PreloadRequestBuilder) super.e();
    }

    @Override
    public a f() {
        return (PreloadRequestBuilder) super.f();
    }

    @Override
    public a g() {
        return (PreloadRequestBuilder) super.g();
    }
}
