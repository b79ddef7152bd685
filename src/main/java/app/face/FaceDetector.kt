/*
 * Runs face detection on a dedicated HandlerThread and fans each result out to every callback
 * waiting on the same bitmap. Callbacks are grouped in a map keyed by the bitmap's hashCode. The
 * first request for a key posts a detection task, and later requests for that key join its list
 * until the task removes it. Callbacks are invoked on the detection thread.
 */
package app.face

import android.os.Handler
import android.os.HandlerThread
import app.gl.frame.BitmapImageSource

/**
 * 在后台线程中进行人脸检测，并把检测结果交给对应的 FaceDetectCallback。
 */
class FaceDetector {

    val thread = HandlerThread("t-detect-face")
    var handler: Handler

    /**
     * 它将图像 Bitmap 对象的哈希码映射到相应的监听器列表
     */
    var listeners = HashMap<Int, ArrayList<FaceDetectCallback>>()

    init {
        thread.start()
        handler = Handler(thread.looper)
    }

    fun detectAsync(glSourceBitmap: BitmapImageSource, detectFaceListener: FaceDetectCallback) {
        // A task is posted only when addListener started a new list; otherwise this callback waits
        // on the task already queued.
        if (addListener(glSourceBitmap.bitmap.hashCode(), detectFaceListener)) {
            handler.post {
                //BitmapImageSource 的 detectFace 方法进行人脸检测,并返回检测结果
                val data = glSourceBitmap.detect()
                // Listeners are taken after detection, so callbacks added while it ran also get
                // this result, and the next request for this hash starts a fresh detection.
                val listeners = takeListeners(glSourceBitmap.bitmap.hashCode())
                for (listener in listeners) {
                    //通过 onFacesDetected 方法返回检测结果
                    when {
                        data == null -> listener.onFailed()
                        data.faces.isEmpty() -> listener.onNoFaceDetected()
                        else -> listener.onFacesDetected(data)
                    }
                }
            }
        }
    }

    @Synchronized
    fun takeListeners(bitmapImageSourceHashCode: Int): List<FaceDetectCallback> {
        val remove = listeners.remove(bitmapImageSourceHashCode)
        return remove ?: emptyList()
    }

    @Synchronized
    fun addListener(bitmapImageSourceHashCode: Int, listener: FaceDetectCallback): Boolean {
        val remove = listeners[bitmapImageSourceHashCode]
        //(remove == null || remove.isEmpty()) 这个条件的目的是检查是否已经存在与图像 Bitmap 对象相关的监听器列表，如果不存在，则创建一个新的列表。
        val queueNew = remove == null || remove.isEmpty()
        if (queueNew) {
            val listenersNew = ArrayList<FaceDetectCallback>()
            listenersNew.add(listener)
            listeners[bitmapImageSourceHashCode] = listenersNew
        } else {
            if (remove != null) {
                remove.add(listener)
            }
        }
        return queueNew
    }
}
