/*
 * Reads a whole HTTP response body as text and parses it into a JSONObject.
 */
package app.segment.remote;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

public final class ResponseBodyToJsonMapper implements Function<ResponseBody, JSONObject> {
    public static final ResponseBodyToJsonMapper INSTANCE = new ResponseBodyToJsonMapper();

    @Override
    public final JSONObject apply(ResponseBody it) throws IOException, JSONException {
        Intrinsics.checkNotNullParameter(it, "it");
        // string() consumes the body, so it can be read once; text that is not a JSON object
        // throws JSONException.
        String string = it.string();
        return new JSONObject(string);
    }
}
