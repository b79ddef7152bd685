/*
 * Retrofit interface for the post and test backend. Every call returns a Flow of Retrofit's
 * Response, so callers can read the status code and error body as well as the parsed result. Each
 * call except login sends the session token in the X-PhotoEditor-Token header. The login response
 * (PostUserInfo) is the value that PostUserStore saves.
 */
package app.post.repository;

import com.elmerio.photoeditor.edit.ui.post.repository.bean.PostPhotoResult;
import com.elmerio.photoeditor.edit.ui.post.repository.bean.PostUserInfo;
import com.elmerio.photoeditor.edit.ui.post.repository.bean.TestPostResult;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PostApi {
    /**
     * The test id fills the {test_id} path segment; Void means only the status of the Response
     * matters.
     */
    @DELETE("test/delete/{test_id}")
    Flow<Response<Void>> deleteTest(@Header("X-PhotoEditor-Token") String token, @Path("test_id") String testId);

    /**
     * Paged feed: the header carries the session token, while the "token" query parameter carries
     * the page cursor, so the same word names two different values in one request.
     */
    @GET("test/flow")
    Flow<Response<TestPostResult>> getTestFlow(@Header("X-PhotoEditor-Token") String token, @Query("limit") int limit, @Query("token") String pageToken, @Query("category") String category);

    @GET("test/mine")
    Flow<Response<TestPostResult>> getMyTests(@Header("X-PhotoEditor-Token") String token);

    /**
     * This is the only endpoint without the token header; the params map is sent as the request
     * body.
     */
    @POST("user/login")
    Flow<Response<PostUserInfo>> loginByAnonymity(@Body Map<String, String> params);

    /**
     * Multipart upload: isPgc, title and category go as named text parts, and file is a prebuilt
     * MultipartBody.Part that already carries its own part name.
     */
    @Multipart
    @POST("test/post")
    Flow<Response<PostPhotoResult>> postTest(@Header("X-PhotoEditor-Token") String token, @Part("is_pgc") boolean isPgc, @Part("title") String title, @Part("category") String category, @Part MultipartBody.Part file);

    /**
     * Unlike deleteTest and viewTest, the test id and star count go as query parameters, not in
     * the path or body.
     */
    @POST("test/vote")
    Flow<Response<Void>> voteTest(@Header("X-PhotoEditor-Token") String token, @Query("test_id") String testId, @Query("star") int star);

    @POST("test/view/{test_id}")
    Flow<Response<Void>> viewTest(@Header("X-PhotoEditor-Token") String token, @Path("test_id") String testId);
}
