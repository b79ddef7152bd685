/*
 * Names an image file after the current time and launches a coroutine in the caller's scope to
 * save the bitmap. It picks one of two save tasks by Android API level. Results come back through
 * the onSuccess and onError callbacks, which are handed to the task unchanged.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ImageSaver {
    public static final ImageSaver INSTANCE = new ImageSaver();

    public static void saveBitmap(CoroutineScope scope, Bitmap bitmap, String imageType, Function1<? super Uri, Unit> onSuccess, Function1<? super String, Unit> onError) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(imageType, "imageType");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");

        long currentTimeMillis = System.currentTimeMillis();
        // Only the exact, case-sensitive "png" selects a .png name; every other imageType,
        // including "PNG", yields .jpg.
        String fileName = Intrinsics.areEqual(imageType, "png") ? "PicPlus_" + currentTimeMillis + ".png" : "PicPlus_" + currentTimeMillis + ".jpg";

        // API 29 and up pass the imageType string on. Lower levels turn it into a CompressFormat
        // with the same png-or-JPEG rule.
        if (Build.VERSION.SDK_INT >= 29) {
            BitmapSaveTask task = new BitmapSaveTask(fileName, imageType, bitmap, onSuccess, onError);
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> task.save(continuation));
        } else {
            Bitmap.CompressFormat format = Intrinsics.areEqual(imageType, "png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            app.bitmap.SaveBitmapTask task = new app.bitmap.SaveBitmapTask(fileName, bitmap, format, onSuccess, onError);
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> task.run(continuation));
        }
    }
}
