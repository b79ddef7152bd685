/*
 * Reads the GL context's maximum texture size and stores a quarter of it in the shared IntRef,
 * which the caller reads after run. For example, 16384 becomes 4096.
 */
package app.edit.frame.model;

import kotlin.jvm.internal.Intrinsics;

import app.gl.frame.GLContextManager;

import kotlin.jvm.internal.Ref;

public final class MaxTextureSizeTask implements Runnable {
    public final Ref.IntRef target;

    public MaxTextureSizeTask(Ref.IntRef result) {
        this.target = result;
    }

    @Override
    public final void run() {
        Ref.IntRef result = this.target;
        GLContextManager instance = GLContextManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "GLContext.getDefaultContext()");
        result.element = instance.getMaxTextureSize() / 4;
    }
}
