package app.glide.preload;

import android.graphics.drawable.Drawable;

import i.d.a.k_2;
import i.d.a.t.g;
import i.d.a.x.a;
import i.d.a.x.h_2;

/**
 * Every override returns the parent's result cast to PreloadRequestOptions, so a chain that starts
 * here keeps this type. If a parent call ever returned an instance of another class, the cast
 * would throw ClassCastException.
 */
public final class PreloadRequestOptions extends h_2 implements Cloneable {
    @Override
    public a a() {
        return (PreloadRequestOptions) super.a();
    }

    @Override
    public a a(float value) {
        return (PreloadRequestOptions) super.a(value);
    }

    @Override
    public a a(int value) {
        return (PreloadRequestOptions) super.a(value);
    }

    @Override
    public a a(int first, int second) {
        return (PreloadRequestOptions) super.a(first, second);
    }

    @Override
    public a a(Drawable drawable) {
        return (PreloadRequestOptions) super.a(drawable);
    }

    @Override
    public a a(k_2 value) {
        return (PreloadRequestOptions) super.a(value);
    }

    @Override
    public a a(i.d.a.t.f_2 value) {
        return (PreloadRequestOptions) super.a(value);
    }

    @Override
    public a a(g option, Object value) {
        return (PreloadRequestOptions) super.a(option, value);
    }

    @Override
    public a a(i.d.a.t.m.k_2 value) {
        return (PreloadRequestOptions) super.a(value);
    }

    @Override
    public a a(i.d.a.t.o.b.k_2 value) {
        return (PreloadRequestOptions) super.a(value);
    }

    @Override
    public a a(Class cls) {
        return (PreloadRequestOptions) super.a(cls);
    }

    @Override
    public a a(boolean flag) {
        return (PreloadRequestOptions) super.a(flag);
    }

    @Override
    public PreloadRequestOptions a(a<?> other) {
        // The return type is narrowed here, which lets PreloadRequestManager wrap foreign options
        // with new PreloadRequestOptions().a(options) and still hand on this type.
        return (PreloadRequestOptions) super.a(other);
    }

    @Override
    public a b(int value) {
        return (PreloadRequestOptions) super.b(value);
    }

    @Override
    public a b(i.d.a.t.k_2 value) {
        // Goes through this instance's own a(value, true) rather than super.b, so any override of
        // that method applies here too.
        return (PreloadRequestOptions) a(value, true);
    }

    @Override
    public a b(boolean flag) {
        return (PreloadRequestOptions) super.b(flag);
    }

    @Override
    public a c(boolean flag) {
        return (PreloadRequestOptions) super.c(flag);
    }

    @Override
    public a clone() {
        return (PreloadRequestOptions) super.clone();
    }

    @Override
    public a d() {
        // Sets t and returns this same instance without calling super.d().
        t = true;
        return this;
    }

    @Override
    public a e() {
        return (PreloadRequestOptions) super.e();
    }

    @Override
    public a f() {
        return (PreloadRequestOptions) super.f();
    }

    @Override
    public a g() {
        return (PreloadRequestOptions) super.g();
    }
}
