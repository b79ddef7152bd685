package app.face;

/**
 * Called with a holder carrying the detected faces, or told that none were found or that
 * detection failed.
 */
public interface FaceDetectCallback {
    void onFacesDetected(FaceResultHolder faceResultHolder);

    default void onNoFaceDetected() {
    }

    default void onFailed() {
    }
}
