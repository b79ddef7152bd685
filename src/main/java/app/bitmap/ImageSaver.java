package app.bitmap;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ImageSaver {
    public static final ImageSaver INSTANCE = new ImageSaver();

    public final void saveBitmap(h.a.b0 scope, Bitmap bitmap, String imageType, Function1<? super Uri, Unit> onSuccess, Function1<? super String, Unit> onError) {
        Intrinsics.c(scope, "scope");
        Intrinsics.c(bitmap, "bitmap");
        Intrinsics.c(imageType, "imageType");
        Intrinsics.c(onSuccess, "onSuccess");
        Intrinsics.c(onError, "onError");

        long currentTimeMillis = System.currentTimeMillis();
        // Any type other than "png" gets a .jpg name, e.g. "PicPlus_1000.png". Two saves in the
        // same millisecond produce the same name.
        String fileName = Intrinsics.areEqual((Object) imageType, (Object) "png") ? "PicPlus_" + currentTimeMillis + ".png" : "PicPlus_" + currentTimeMillis + ".jpg";

        // From API 29, imageType is passed on to BitmapSaveTask; below that, SaveBitmapTask gets
        // an explicit format instead.
        if (Build.VERSION.SDK_INT >= 29) {
            r.d0.e0.b.c1.m.i1.t_2.a(scope, null, null, new BitmapSaveTask(fileName, imageType, bitmap, onSuccess, onError, null), 3, (Object) null);
        } else {
            Intrinsics.areEqual((Object) imageType, (Object) "png");
            Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
            r.d0.e0.b.c1.m.i1.t_2.a(scope, null, null, new app.bitmap.SaveBitmapTask(fileName, bitmap, format, onSuccess, onError, null), 3, (Object) null);
        }
    }
}
