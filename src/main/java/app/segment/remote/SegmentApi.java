/*
 * Retrofit endpoint that POSTs a request body to the segment scan path and emits the raw response
 * body.
 */
package app.segment.remote;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SegmentApi {
    @POST("picplus/aisegment/scan")
    Flowable<ResponseBody> scan(@Body RequestBody body);
}
