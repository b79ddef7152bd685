package app.glide.preload;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import i.d.a.n_2;
import i.d.a.o_2;
import i.d.a.u.h_2;
import i.d.a.u.m_2;

public class PreloadRequestManager extends o_2 {
    public PreloadRequestManager(i.d.a.e glide, h_2 lifecycle, m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public n_2 a(Uri uri) {
        return (PreloadRequestBuilder) c().a(uri);
    }

    @Override
    public n_2 a(Class cls) {
        // Every builder this manager creates is a PreloadRequestBuilder. The casts in a(Uri),
        // a(Integer), a(String), b(), c() and d() rely on this.
        return new PreloadRequestBuilder(this.a, this, cls, this.b);
    }

    @Override
    public n_2 a(Integer num) {
        return (PreloadRequestBuilder) c().a(num);
    }

    @Override
    public n_2 a(String str) {
        return (PreloadRequestBuilder) c().a(str);
    }

    @Override
    public void a(i.d.a.x.h_2 options) {
        // Options that are not already PreloadRequestOptions are copied into a new one, so the
        // parent only ever receives that type.
        if (options instanceof PreloadRequestOptions) {
            super.a(options);
        } else {
            super.a(new PreloadRequestOptions().a(options));
        }
    }

    @Override
    public n_2 b() {
        return (PreloadRequestBuilder) super.b();
    }

    @Override
    public n_2 c() {
        return (PreloadRequestBuilder) super.c();
    }

    @Override
    public n_2 d() {
        return (PreloadRequestBuilder) super.d();
    }

    @Override
    public n_2 d(Drawable drawable) {
        return (PreloadRequestBuilder) super.d(drawable);
    }
}
