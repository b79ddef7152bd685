/*
 * Runs portrait detection on a bitmap and reports the mask to a CutoutListener. With no cached
 * mask, detection needs the network: the bitmap is uploaded with CutoutResultHandler and
 * ToastMessageHandler as callbacks, and these store the mask and clear processing. Once a mask is
 * cached, it is returned directly, or reprocessed through MockDetectPortraitCoroutine when
 * forceUpdate is set.
 */
package app.cutout.edit;

import android.graphics.Bitmap;

import app.bitmap.AppPrefs;
import app.bitmap.AppUtilsKt;
import app.download.DownloadTracker;
import app.segment.remote.ImageUploader;
import photoeditor.collage.maker.photo.editor.R;

/**
 * 效果处理逻辑
 */
public final class CutoutController {

    /**
     * Set true just before an upload or a forced rerun starts. The result and error handlers set
     * it back to false.
     */
    public boolean processing;

    public CutoutListener listener;

    /**
     * Filled only by CutoutResultHandler, already scaled to the size of the uploaded bitmap.
     */
    public Bitmap cachedBitmap;

    /**
     * 是否第一次使用抠图
     */
    public boolean firstUse = AppPrefs.INSTANCE.getBoolean("key_not_used_cutout_portrait", true);

    /**
     * The listener is stored before any branch, so the offline failure and the asynchronous
     * callbacks all reach the most recent caller.
     */
    public final void process(Bitmap bitmap, boolean forceUpdate, CutoutListener listener) {
        this.listener = listener;
        // The first detection needs the network; without it the caller gets the no-internet
        // message at once and processing stays false.
        if (cachedBitmap == null) {
            if (!DownloadTracker.getInstance().isNetworkAvailable(-1)) {
                CutoutListener cutoutListener = this.listener;
                if (cutoutListener != null) {
                    String stringRes = AppUtilsKt.getStringRes(R.string.community_toast_no_internet);
                    cutoutListener.onFail(stringRes);
                }
                return;
            }
            processing = true;
            ImageUploader.getInstance().upload(bitmap, new CutoutResultHandler(this, bitmap), new ToastMessageHandler(this));
        } else {
            Bitmap cached = this.cachedBitmap;
            if (cached != null) {
                // Without forceUpdate the cached mask is returned synchronously and no work is
                // started.
                if (!forceUpdate) {
                    CutoutListener cutoutListener = this.listener;
                    if (cutoutListener != null) {
                        cutoutListener.onSuccess(cached);
                    }
                } else {
                    processing = true;
                    new MockDetectPortraitCoroutine(cached, this, forceUpdate).launch();
                }
            }
        }
    }

}
