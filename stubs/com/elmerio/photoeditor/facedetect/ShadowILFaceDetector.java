// Stand-in for the absent native library libFaceDetect-lib.so: a Robolectric shadow (registered in
// robolectric.properties) that gives ILFaceDetector's JNI methods a plain body. It opens a session
// but finds no faces, so the beauty tools report "no face" and face stickers draw nothing.
package com.elmerio.photoeditor.facedetect;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = ILFaceDetector.class, isInAndroidSdk = false)
public class ShadowILFaceDetector {

    @Implementation
    protected long createSession(String modelPath) {
        return 1L;
    }

    @Implementation
    protected void detect(Bitmap data, int height, int width, long session, int rotate, boolean mirror) {
    }

    @Implementation
    protected void initTracking(byte[] data, int height, int width, long session, int rotate, boolean mirror) {
    }

    @Implementation
    protected void update(byte[] data, int height, int width, long session, int rotate, boolean mirror) {
    }

    @Implementation
    protected void releaseSession(long session) {
    }

    @Implementation
    protected int getTrackingNum(long session) {
        return 0;
    }

    @Implementation
    protected int getDetectNum(long session) {
        return 0;
    }

    @Implementation
    protected int[] getTrackingLocationByIndex(int index, long session) {
        return new int[4];
    }

    @Implementation
    protected int[] getDetectLocationByIndex(int index, long session) {
        return new int[4];
    }

    @Implementation
    protected int[] getTrackingLandmarkByIndex(int index, long session) {
        return new int[212];
    }

    @Implementation
    protected int[] getDetectLandmarkByIndex(int index, long session) {
        return new int[212];
    }

    @Implementation
    protected int getTrackingIDByIndex(int index, long session) {
        return 0;
    }

    @Implementation
    protected int getDetectIDByIndex(int index, long session) {
        return 0;
    }

    @Implementation
    protected double[] getTrackingFaceAngleByIndex(int index, long session) {
        return new double[3];
    }

    @Implementation
    protected double[] getDetectFaceAngleByIndex(int index, long session) {
        return new double[3];
    }
}
