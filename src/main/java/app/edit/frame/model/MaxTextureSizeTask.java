package app.edit.frame.model;

import kotlin.jvm.internal.Intrinsics;

import app.gl.frame.GLContextManager;

import r.z.c.v_2;

public final class MaxTextureSizeTask implements Runnable {
    public final v_2 target;

    public MaxTextureSizeTask(v_2 result) {
        this.target = result;
    }

    @Override
    public final void run() {
        v_2 result = this.target;
        GLContextManager instance = GLContextManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "GLContext.getDefaultContext()");
        // Integer division: a maximum of 4096 stores 1024, and any remainder is dropped.
        result.a = instance.getMaxTextureSize() / 4;
    }
}
