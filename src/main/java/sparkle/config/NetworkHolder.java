/*
 * Holds what config networking needs: the app context, the local config file path, a Handler for
 * data work, and an OkHttpClient with a disk cache. It also carries a mutable uploading flag. The
 * constructor sets every field except uploading, which starts as false and is not changed by this
 * class.
 */
package sparkle.config;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Handler;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetworkHolder {
    public final Context context;
    public final String localConfigPath;
    public final Handler dataHandler;
    public final OkHttpClient client;
    public boolean uploading;

    public NetworkHolder(Context context, String localConfigFilePath, Handler dataHandler) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(localConfigFilePath, "localConfigFilePath");
        Intrinsics.checkNotNullParameter(dataHandler, "dataHandler");
        this.context = context;
        this.localConfigPath = localConfigFilePath;
        this.dataHandler = dataHandler;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The HTTP cache lives in the app's cache directory with a limit of 10485760 bytes, which
        // is 10 * 1024 * 1024, or 10 MiB.
        builder.cache(new Cache(this.context.getCacheDir(), 10485760));
        OkHttpClient okHttpClient = builder.build();
        Intrinsics.checkNotNullExpressionValue(okHttpClient, "OkHttpClient.Builder().c\u20260 * 1024 * 1024)).build()");
        this.client = okHttpClient;
    }
}
