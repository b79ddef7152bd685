package app.segment.remote;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import s.u_2;

/**
 * Passes each emitted value straight to the service's uploadApi.
 */
public final class ResponseMapper<T, R> implements Function {
    public final ImageUploader service;

    public ResponseMapper(ImageUploader service) {
        this.service = service;
    }

    @Override
    public Object apply(Object obj) {
        u_2 it = (u_2) obj;
        Intrinsics.c(it, "it");
        return this.service.uploadApi.upload(it);
    }
}
