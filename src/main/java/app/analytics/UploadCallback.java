package app.analytics;

import android.util.Log;

import java.io.IOException;

import org.json.JSONObject;

import r.z.b.Function1;

import s.Call;
import s.Callback;
import s.Response;

public final class UploadCallback implements Callback {
    public final Function1 callback;
    public final JSONObject jsonData;

    public UploadCallback(Function1 callback, JSONObject jsonData) {
        this.callback = callback;
        this.jsonData = jsonData;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        r.z.c.Intrinsics.d(call, "call");
        r.z.c.Intrinsics.d(e, "e");
        this.callback.invoke(false);
        if (AnalyticsLogger.debugMode) {
            Log.d("SparkleAnalytics", new StringBuilder("uploadLog failed: ").append(this.jsonData).toString());
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        r.z.c.Intrinsics.d(call, "call");
        r.z.c.Intrinsics.d(response, "response");
        boolean success = response.e_3 == 200;
        response.close();
        this.callback.invoke(Boolean.valueOf(success));
        if (AnalyticsLogger.debugMode) {
            Log.d("SparkleAnalytics", "uploadLog response status\uff1a" + success + "  jsonData: " + this.jsonData);
        }
    }
}
