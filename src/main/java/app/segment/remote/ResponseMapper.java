package app.segment.remote;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.RequestBody;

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
        RequestBody it = (RequestBody) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return this.service.getUploadApi().scan(it);
    }
}
