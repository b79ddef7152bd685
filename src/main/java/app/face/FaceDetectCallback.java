package app.face;

/**
 * Called with a holder carrying the detected faces.
 */
public interface FaceDetectCallback {
    void onFacesDetected(FaceResultHolder faceResultHolder);
}
