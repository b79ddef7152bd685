package sparkle.config;

import android.content.Context;
import android.os.Handler;

import s.OkHttpClient;

public final class NetworkHolder {
    public final Context context;
    public final String localConfigPath;
    public final Handler dataHandler;
    public final OkHttpClient client;
    public boolean uploading;

    public NetworkHolder(Context context, String localConfigFilePath, Handler dataHandler) {
        r.z.c.Intrinsics.d(context, "context");
        r.z.c.Intrinsics.d(localConfigFilePath, "localConfigFilePath");
        r.z.c.Intrinsics.d(dataHandler, "dataHandler");
        this.context = context;
        this.localConfigPath = localConfigFilePath;
        this.dataHandler = dataHandler;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.k = new s.Cache(this.context.getCacheDir(), 10485760);
        OkHttpClient okHttpClient = new OkHttpClient(builder);
        r.z.c.Intrinsics.a(okHttpClient, "OkHttpClient.Builder().c\u20260 * 1024 * 1024)).build()");
        this.client = okHttpClient;
    }
}
