/*
 * OkHttp callback for an upload request that turns the outcome into a Boolean and passes it to the
 * stored callback. When AnalyticsLogger.debugMode is on, it also logs the JSON that was sent. The
 * callback always runs before the debug log.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import java.io.IOException;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class UploadCallback implements Callback {
    public final Function1 callback;
    public final JSONObject jsonData;

    public UploadCallback(Function1 callback, JSONObject jsonData) {
        this.callback = callback;
        this.jsonData = jsonData;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(e, "e");
        // Any network or I/O error counts as failure.
        this.callback.invoke(false);
        if (AnalyticsLogger.debugMode) {
            Log.d("SparkleAnalytics", new StringBuilder("uploadLog failed: ").append(this.jsonData).toString());
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Only status 200 counts as success. Other 2xx codes, such as 204, report false.
        boolean success = response.code() == 200;
        // The response is closed before the callback runs, so the body is never read here and the
        // response is released even if the callback throws.
        response.close();
        this.callback.invoke(Boolean.valueOf(success));
        if (AnalyticsLogger.debugMode) {
            Log.d("SparkleAnalytics", "uploadLog response status\uff1a" + success + "  jsonData: " + this.jsonData);
        }
    }
}
