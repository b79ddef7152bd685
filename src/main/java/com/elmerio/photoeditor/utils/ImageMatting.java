/*
 * Wraps two native-lib methods, loaded when the class initializes: mask-point processing of a
 * bitmap and mask-based inpainting.
 */
package com.elmerio.photoeditor.utils;

import android.graphics.Bitmap;

public class ImageMatting {

    public native float[] processWithMaskPoints(Bitmap originalBitmap, float[] maskPoints, float alpha, float beta);

    // 这三行是用来引用本地的库文件的
    static {
        System.loadLibrary("native-lib");
    }

    // 图像修复函数
    public native boolean inpaint(Bitmap image, Bitmap mask);

}
