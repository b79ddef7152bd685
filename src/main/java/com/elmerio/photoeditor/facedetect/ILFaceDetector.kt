/*
 * Wraps a native face detection library around a single native session handle. On first use the
 * library is loaded and the model is copied out of assets, with success remembered in preferences.
 * ensureSession opens a session from the copied model and retries the load at most three times.
 * detectFaces runs one-shot detection on a bitmap, and trackFaces starts tracking on its first
 * frame and updates it on later ones. Both read back per-face boxes, landmarks, ids and angles,
 * rescaling landmarks to the target size, while releaseDetector closes the session.
 */
package com.elmerio.photoeditor.facedetect

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import app.bitmap.ShiftedFileCopier
import app.face.Face
import app.face.FaceResultHolder
import app.prefs.MmkvPreferences
import com.elmerio.photoeditor.PhotoApplication
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object ILFaceDetector {

    /**
     * Uses the bitmap's own size with no rotation or mirroring, so the landmarks stay in bitmap
     * coordinates.
     */
    fun detectFaces(bitmap: Bitmap): FaceResultHolder {
        return detectFaces(bitmap, bitmap.width, bitmap.height, 0, false)
    }

    /**
     * Calls are serialized on the object's monitor; trackFaces and ensureSession are not.
     */
    @Synchronized
    fun detectFaces(bitmap: Bitmap, targetWidth: Int, targetHeight: Int, rotation: Int, mirror: Boolean): FaceResultHolder {
        // A missing model gets one more load attempt through ensureSession; if it is still
        // missing, the result is empty.
        if (!modelReady) {
            ensureSession()
        }
        if (!modelReady) {
            return FaceResultHolder()
        }
        // Reached when the model was already ready but no session exists, either on the first call
        // or after releaseDetector.
        if (modelReady && !sessionCreated) {
            ensureSession()
        }
        val height = bitmap.height
        val width = bitmap.width
        // The native side takes height before width and rotation in quarter turns, so 270 degrees
        // becomes 3.
        detect(bitmap, height, width, session, rotation / 90, mirror)

        val holder = FaceResultHolder()
        var curDetectNum = getDetectNum(session)
        // Results are read by index from the session state left by the detect call above.
        for (i in 0 until curDetectNum) {
            val rect = getDetectLocationByIndex(i, session)
            val points = getDetectLandmarkByIndex(i, session)
            val faceId = getDetectIDByIndex(i, session)
            val angle = getDetectFaceAngleByIndex(i, session)
            val face = Face(points, rect, faceId, angle)
            scaleLandmarks(face, width, height, targetWidth, targetHeight, rotation)
            holder.faces.add(face)
        }
        return holder
    }

    /**
     * Unlike detectFaces, this never tries to load the model and returns empty results until it is
     * ready.
     */
    fun trackFaces(yuv: ByteArray, width: Int, height: Int, targetWidth: Int, targetHeight: Int, rotation: Int, mirror: Boolean): FaceResultHolder {
        if (!modelReady) {
            return FaceResultHolder()
        }
        if (modelReady && !sessionCreated) {
            ensureSession()
        }
        // The first frame after a new session starts tracking and later frames update it;
        // ensureSession resets the flag.
        if (tracking) {
            update(yuv, height, width, session, rotation / 90, mirror)
        } else {
            tracking = true
            initTracking(yuv, height, width, session, rotation / 90, mirror)
        }

        val holder = FaceResultHolder()
        var curTrackingNum = getTrackingNum(session)
        for (i in 0 until curTrackingNum) {
            val rect = getTrackingLocationByIndex(i, session)
            val points = getTrackingLandmarkByIndex(i, session)
            val faceId = getTrackingIDByIndex(i, session)
            val angle = getTrackingFaceAngleByIndex(i, session)
            val face = Face(points, rect, faceId, angle)
            scaleLandmarks(face, width, height, targetWidth, targetHeight, rotation)
            holder.faces.add(face)
        }
        return holder
    }

    /**
     * Once the model is ready, this always replaces the session: any existing one is released, a
     * new one is created and tracking restarts.
     */
    fun ensureSession() {
        // Only calls from here count toward the three attempts; the load in init does not.
        if (!modelReady && initAttempts < 3) {
            initAttempts++
            loadModel()
        }
        if (!modelReady) {
            return
        }
        if (sessionCreated) {
            releaseSession(session)
        }
        session = createSession(modelPath)
        sessionCreated = true
        tracking = false
    }

    /**
     * Rescales landmarks in place from source to target size, swapping source width and height for
     * 90 or 270 degrees. A 640x480 frame at rotation 90 mapped to 1080x1440 scales x by 1080/480 =
     * 2.25 and y by 1440/640 = 2.25.
     */
    fun scaleLandmarks(face: Face, sourceWidth: Int, sourceHeight: Int, targetWidth: Int, targetHeight: Int, rotation: Int) {
        val fixedWidth: Int
        val fixedHeight: Int
        if (rotation / 90 == 1 || rotation / 90 == 3) {
            fixedWidth = sourceHeight
            fixedHeight = sourceWidth
        } else {
            fixedWidth = sourceWidth
            fixedHeight = sourceHeight
        }
        // There are 106 landmarks stored as interleaved x,y pairs, so points needs at least 212
        // entries.
        for (i in 0..105) {
            val x = face.getX(i)
            val y = if (i in 0..105) face.points[i * 2 + 1] else 0f

            val scaledX = x * targetWidth / fixedWidth
            val scaledY = y * targetHeight / fixedHeight
            if (i in 0..105) {
                face.points[i * 2] = scaledX
                face.points[i * 2 + 1] = scaledY
            }
        }
    }

    /**
     * Recursively copies an asset file or folder. For a file, the result is the rename's success.
     * For a folder, the result is true only if every entry was copied.
     */
    fun copyModelFiles(context: Context, oldPath: String, newPath: String): Boolean {
        Log.d("copyModel", "copy")
        var isCopy = false
        try {
            Log.d(TAG, "copyFilesFromAssets: oldPath $oldPath newPath: $newPath  ")
            // assets.list gives an empty array for a file, which selects the file branch; a null
            // result throws, and the catch turns that into false.
            val filePath = context.assets.list(oldPath)!!
            if (filePath.isEmpty()) {//如果是文件
                // The asset is first written under an "encry"-prefixed name and copyShifted writes
                // a "tmp"-prefixed file from it. The first file is then deleted and the tmp file
                // renamed to the target, so model/a.bin passes through encrya.bin and tmpa.bin.
                val encrypedFileName = newPath.substringBeforeLast("/", newPath) + "/encry" + newPath.substringAfterLast("/")
                val tmpFileName = newPath.substringBeforeLast("/", newPath) + "/tmp" + newPath.substringAfterLast("/")
                val ins: InputStream = context.assets.open(oldPath)
                val fos = FileOutputStream(File(encrypedFileName))
                val buffer = ByteArray(1024)
                var len = -1
                while (ins.read(buffer).also({ len = it }) != -1) {
                    fos.write(buffer, 0, len)
                }
                fos.flush()
                ins.close()
                fos.close()

                val file = File(encrypedFileName)
                val newFile = File(tmpFileName)
                ShiftedFileCopier.INSTANCE.copyShifted(file, newFile)
                file.delete()
                val renameSuccess = newFile.renameTo(File(newPath))
                return renameSuccess
            } else {//如果是文件夹
                val file = File(newPath)
                // A failed mkdir is only logged, since the folder may already exist; the copies
                // below decide the result.
                if (!file.mkdir()) { // 尝试创建文件夹
                    Log.d("mkdir", "can't make folder")
                }
                var allCopied = true
                // Every entry is attempted even after a failure, and the folder counts as copied
                // only if all entries succeed.
                for (i in filePath.indices) {
                    if (!copyModelFiles(context, "$oldPath/${filePath[i]}", "$newPath/${filePath[i]}")) {
                        allCopied = false
                    }
                }
                if (!allCopied) {
                    return false
                }
            }
            isCopy = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isCopy
    }

    fun clearState() {
    }

    fun loadModel() {

        // The boolean under this key marks a finished copy, so later launches skip copying; a
        // failed copy stores false and is retried on the next load.
        modelReady = prefs.getBoolean("1.0.0", false)
        if (!modelReady) {
            val appContext = PhotoApplication.instance.baseContext
            modelReady = copyModelFiles(appContext, "model", modelPath)
            val editor = prefs.edit()
            editor.putBoolean("1.0.0", modelReady)
            editor.apply()
        }
    }

    /**
     * Releases any open session and marks it gone, so the next detect or track call opens a new
     * one.
     */
    fun releaseDetector() {
        if (!modelReady) {
            return
        }
        if (sessionCreated) {
            sessionCreated = false
            releaseSession(session)
            session = -1
        }
    }

    /**
     * Native handle from createSession, meaningful only while sessionCreated is true.
     */
    private var session: Long = 0
    private var sessionCreated = false
    private var tracking = false
    private const val TAG = "ILFaceDetector"
    /**
     * The model folder in internal storage, used both as the copy target and as the path for
     * createSession.
     */
    private val modelPath = PhotoApplication.instance.baseContext.filesDir.toString() + "/" + "model"
    private var modelReady = false
    private var initAttempts: Int = 0
    private val prefs: MmkvPreferences = MmkvPreferences.create()

    // Runs after the properties above are set, so the model path and preferences are available
    init {
        // The native library must be loaded before any external function below is called.
        System.loadLibrary("FaceDetect-lib")
        loadModel()
    }

    /**
     * Native entry points; dimensions are passed height first and rotation as quarter turns.
     */
    external fun createSession(modelPath: String): Long
    external fun detect(data: Bitmap, height: Int, width: Int, session: Long, rotate: Int, mirror: Boolean)

    external fun initTracking(data: ByteArray, height: Int, width: Int, session: Long, rotate: Int, mirror: Boolean)
    external fun update(data: ByteArray, height: Int, width: Int, session: Long, rotate: Int, mirror: Boolean)
    external fun releaseSession(session: Long)

    external fun getTrackingNum(session: Long): Int
    external fun getDetectNum(session: Long): Int

    external fun getTrackingLocationByIndex(index: Int, session: Long): IntArray
    external fun getDetectLocationByIndex(index: Int, session: Long): IntArray

    external fun getTrackingLandmarkByIndex(index: Int, session: Long): IntArray
    external fun getDetectLandmarkByIndex(index: Int, session: Long): IntArray

    external fun getTrackingIDByIndex(index: Int, session: Long): Int
    external fun getDetectIDByIndex(index: Int, session: Long): Int

    external fun getTrackingFaceAngleByIndex(index: Int, session: Long): DoubleArray
    external fun getDetectFaceAngleByIndex(index: Int, session: Long): DoubleArray
}
