/*
 * Retrofit endpoint that POSTs a multipart body with a Signature header to the image-enhance
 * predict path and emits the raw response body.
 */
package app.segment.remote;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ImageEnhanceApi {
    @POST("imageenhance/predict")
    Observable<ResponseBody> predict(@Header("Signature") String signature, @Body MultipartBody body);
}
