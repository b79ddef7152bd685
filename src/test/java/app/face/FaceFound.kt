package app.face

import app.prefs.MmkvPreferences
import com.elmerio.photoeditor.facedetect.ILFaceDetector
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The face that the face library's model (a hidden resource, not here) finds in a test's photo: one face, its 106
 * landmarks spread over the photo's top left. A test class takes it with `@Config(shadows = [FaceFound::class])`,
 * in place of the stand-in that finds none, after [faceModelInPlace].
 */
@Implements(value = ILFaceDetector::class, isInAndroidSdk = false)
class FaceFound {
    @Implementation
    fun getDetectNum(session: Long) = 1

    @Implementation
    fun getDetectLandmarkByIndex(index: Int, session: Long) = IntArray(212) { if (it % 2 == 0) 4 + it % 20 else 4 + it / 20 }

    @Implementation
    fun getDetectFaceAngleByIndex(index: Int, session: Long) = DoubleArray(3)
}

/** The model counts as copied into the app's files (the flag that `ILFaceDetector.loadModel` keeps), so detection runs. */
fun faceModelInPlace() {
    MmkvPreferences.create().putBoolean("1.0.0", true)
}
