/*
 * Maps each request body to a new scan call on the service's upload API and returns that call's
 * stream of response bodies. The API instance is fetched from the service on every apply.
 */
package app.segment.remote;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class ResponseMapper implements Function<RequestBody, Flowable<ResponseBody>> {
    public final ImageUploader service;

    public ResponseMapper(ImageUploader service) {
        this.service = service;
    }

    @Override
    public Flowable<ResponseBody> apply(RequestBody it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return this.service.getUploadApi().scan(it);
    }
}
