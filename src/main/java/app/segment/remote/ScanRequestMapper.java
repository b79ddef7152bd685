/*
 * Builds the scan upload request body from the bitmap given at construction, scaled by the service
 * first.
 */
package app.segment.remote;

import android.graphics.Bitmap;

import io.reactivex.functions.Function;
import okhttp3.RequestBody;

import kotlin.jvm.internal.Intrinsics;

public final class ScanRequestMapper implements Function<Bitmap, RequestBody> {
    public final Bitmap bitmap;
    public final ImageUploader service;

    public ScanRequestMapper(ImageUploader service, Bitmap bitmap) {
        this.service = service;
        this.bitmap = bitmap;
    }

    @Override
    public RequestBody apply(Bitmap it) {
        // The incoming bitmap is only null-checked; the stored one is what gets scaled and
        // uploaded.
        Intrinsics.checkNotNullParameter(it, "it");
        return this.service.upload(this.service.scaleBitmap(this.bitmap));
    }
}
