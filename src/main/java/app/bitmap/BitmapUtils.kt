/*
 * Loads, reorients, resizes, masks, crops and compresses Android bitmaps, and renders multi-line
 * text into bitmaps, all as stateless helpers on one companion object. Content-URI decoding first
 * reads only the image bounds, picks a power-of-two sample size from a byte budget, and then
 * decodes, doubling the sample size each time memory runs out. File loading builds on that path:
 * it decodes through a FileProvider URI and then rotates the result by the file's EXIF orientation
 * tag. Text rendering is split in two: measureMultiline sizes the bitmap, and drawWrappedText
 * draws the wrapped lines that renderTextToBitmap lays out. The path helpers change the Path
 * objects passed in, and the only shared state is the padding Rect returned by getEmptyRect.
 */
package app.bitmap

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.opengl.GLUtils
import android.util.Log
import android.util.Size
import android.view.View

import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface

import com.flurry.android.FlurryAgent
import com.elmerio.photoeditor.PhotoApplication

import kotlinx.coroutines.Dispatchers

import app.gl.frame.TextureUtils
import app.collage.filter.LimitSizeFilter

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt

import kotlinx.coroutines.withContext

import photoeditor.collage.maker.photo.editor.R

/**
 * Only the companion object carries members, so every helper is called on the class itself and no
 * instance is ever needed.
 */
class BitmapUtils {
    companion object {
        /**
         * Budgets are fixed once, when the companion loads; with a 256 MiB heap the small budget
         * is 256 MiB / 128 * 4 = 8 MiB and the large one is 32 MiB.
         */
        private val smallCacheBytes = (Runtime.getRuntime().maxMemory() / 128 * 4).toInt()
        private val largeCacheBytes = (Runtime.getRuntime().maxMemory() / 32 * 4).toInt()

        /**
         * A single Rect is handed to BitmapFactory as the padding output on every decode, so all
         * callers share it and BitmapFactory may write into it.
         */
        private val emptyRect: Rect = Rect()
        /**
         * Caps any decode budget at 64 MiB, however large the caller's space argument is.
         */
        private const val maxBitmapBytes = 64 * 1024 * 1024

        private val tempTextPoint = RectF()

        /**
         * Draws one paragraph centred in width, breaking it at as many characters as fit and
         * recursing with the baseline moved down one fontSpacing; it returns the baseline of the
         * last line drawn, which renderTextToBitmap uses to place the next paragraph.
         */
        private fun drawWrappedText(canvas: Canvas, paint: Paint, text: String, width: Float, y: Float): Float {
            val count = paint.breakText(text, 0, text.length, true, width, null)
            val str = text.substring(0, count)
            canvas.drawText(str, (width - paint.measureText(str)) / 2f, y, paint)

            val remaining = text.substring(count, text.length)
            if (remaining.isNotEmpty()) {
                return drawWrappedText(canvas, paint, remaining, width, y + paint.fontSpacing)
            }
            return y
        }

        /**
         * Reopens the stream on every attempt, because a stream that has been partly read cannot
         * be decoded again; after an OutOfMemoryError it doubles inSampleSize and retries, giving
         * up with a RuntimeException once the sample size passes 512.
         */
        @Throws(FileNotFoundException::class)
        private fun decodeWithRetry(resolver: ContentResolver, uri: Uri, options: BitmapFactory.Options): Bitmap? {
            while (true) {
                var stream: InputStream? = null
                try {
                    stream = resolver.openInputStream(uri)
                    return BitmapFactory.decodeStream(stream, getEmptyRect(), options)
                } catch (e: OutOfMemoryError) {
                    options.inSampleSize *= 2
                } finally {
                    // Runs on success, on the OOM retry and on other exceptions alike, so no
                    // attempt leaves its stream open.
                    if (stream != null) {
                        try {
                            stream.close()
                        } catch (e: IOException) {
                        }
                    }
                }
                if (options.inSampleSize <= 512) {
                    continue
                } else {
                    throw RuntimeException("Failed to decode image: ".plus(uri))
                }
            }
        }


        /**
         * Decodes with the small heap-derived budget, for example about 8 MiB of ARGB pixels on a
         * 256 MiB heap.
         */
        fun decodeUri(context: Context, uri: Uri): Bitmap? {
            return decodeUriLimited(context, uri, smallCacheBytes)
        }

        /**
         * Returns null instead of throwing for any Exception, including the RuntimeException from
         * decodeWithRetry; the failure is reported to FlurryAgent first.
         */
        fun decodeUriLimited(context: Context, uri: Uri, space: Int): Bitmap? {
            try {
                val resolver: ContentResolver = context.contentResolver
                val options: BitmapFactory.Options = BitmapFactory.Options()

                var stream: InputStream? = null
                try {
                    stream = resolver.openInputStream(uri)
                    // The first pass only fills outWidth and outHeight and allocates no pixels, so
                    // the sample size can be chosen before the real decode.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeStream(stream, getEmptyRect(), options)
                    options.inJustDecodeBounds = false
                } finally {
                    if (stream != null) {
                        try {
                            stream.close()
                        } catch (e: IOException) {
                        }
                    }
                }

                options.inSampleSize = 1
                var limit = space
                if (limit > maxBitmapBytes) {
                    limit = maxBitmapBytes
                }
                // Assumes 4 bytes per pixel; a 4000x3000 image needs 48,000,000 bytes, so with a
                // 16 MiB limit sample 2 gives 12,000,000 bytes, which fits and ends the loop.
                if (options.outWidth * options.outHeight * 4 > limit) {
                    options.inSampleSize = 2
                    while (true) {
                        if (options.outWidth * options.outHeight * 4 / (options.inSampleSize * options.inSampleSize) <= limit) {
                            break
                        }
                        options.inSampleSize *= 2
                    }
                }

                // Reuses the same options, so inJustDecodeBounds is already false and the chosen
                // inSampleSize is the starting point for any OOM retries.
                var decoded: Bitmap? = decodeWithRetry(resolver, uri, options)
                // When GLUtils reports no usable GL type for the decoded config, the bitmap is
                // switched to ARGB_8888 so it can be uploaded as a texture.
                if (GLUtils.getType(decoded) == -1) {
                    decoded?.config = Bitmap.Config.ARGB_8888
                }
                return decoded
            } catch (exception: Exception) {
                FlurryAgent.onError("Error", exception.message ?: "", exception)
                return null
            }
        }

        /**
         * With inScaled false, BitmapFactory returns the resource at its stored pixel size instead
         * of scaling it to the device density.
         */
        fun decodeResourceNoScale(resource: Resources, id: Int): Bitmap {
            val options = BitmapFactory.Options()
            options.inScaled = false
            options.inDensity = ScreenUtils.densityDpi
            return BitmapFactory.decodeResource(resource, id, options)
        }

        /**
         * Returns an ARGB_8888 copy, so the input bitmap is not drawn on.
         */
        fun addWatermark(bitmap: Bitmap): Bitmap {

            val watermark = decodeResourceNoScale(PhotoApplication.instance.baseContext.resources, R.drawable.watermark)
            // The watermark is scaled against a 1500-pixel shorter side; for a 3000x4000 photo
            // scale is 0.5, so the watermark is drawn at twice its pixel size, with margins scaled
            // by the same factor.
            val scale = 1500f / (if (bitmap.width < bitmap.height) bitmap.width else bitmap.height)
            val output = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(output)
            val targetWidth = watermark.width / scale
            val targetHeight = watermark.height / scale
            val margin = ScreenUtils.dpToPx(16f) / scale
            val bottomMargin = ScreenUtils.dpToPx(12f) / scale
            // The destination rect pins the watermark to the bottom-left corner, inset by the
            // horizontal margin and the bottom margin.
            canvas.drawBitmap(watermark, Rect(0, 0, watermark.width, watermark.height)
                    , Rect(margin.toInt(), (bitmap.height - targetHeight - bottomMargin).toInt(), (margin + targetWidth).toInt(), (bitmap.height - bottomMargin).toInt()), null)
            return output
        }

        /**
         * A zero angle returns the same instance, so callers cannot assume a new bitmap to recycle
         * separately.
         */
        fun rotate(bitmap: Bitmap, degrees: Float): Bitmap {
            if (degrees == 0f) {
                return bitmap
            }
            val width = bitmap.width
            val height = bitmap.height
            val matrix = Matrix()
            matrix.postRotate(degrees)
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        }

        /**
         * Reads the MediaStore orientation column for the URI and returns -1 when the query gives
         * no cursor or no rows.
         */
        fun getOrientation(context: Context, photoUri: Uri): Int {
            val cursor: Cursor? = context.getContentResolver().query(photoUri,
                    arrayOf("orientation"), null, null, null)

            var orientation = -1
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    orientation = cursor.getInt(0)
                }
                cursor.close()
            }
            return orientation
        }

        /**
         * Only codes 3, 6 and 8 rotate; every other code, mirrored ones included, returns the
         * input bitmap unchanged.
         */
        fun applyExifOrientation(bitmap: Bitmap, orientation: Int): Bitmap {
            var degrees = 0f
            // EXIF orientation codes: 3 = 180°, 6 = 90°, 8 = 270°
            when (orientation) {
                3 -> degrees = 180f
                6 -> degrees = 90f
                8 -> degrees = 270f
                else -> return bitmap
            }
            val width = bitmap.width
            val height = bitmap.height
            val matrix = Matrix()
            matrix.postRotate(degrees)
            // If the rotated copy does not fit in memory, a second try also halves both sides, so
            // the result is a quarter of the pixels.
            return try {
                Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
            } catch (e: OutOfMemoryError) {
                matrix.postScale(0.5f, 0.5f)
                Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
            }

        }

        /**
         * Uses the smaller of the two ratios, so the aspect ratio is kept and the result fits
         * inside the box; 2000x1000 into 1000x1000 gives scale 0.5 and 1000x500, and smaller
         * images are scaled up.
         */
        fun scaleToFit(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
            var result = bitmap
            val targetWidth = maxWidth * 1.0f
            try {
                var scale = targetWidth / bitmap.width
                val heightScale = maxHeight * 1.0f / bitmap.height
                if (scale > heightScale) {
                    scale = heightScale
                }
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(),
                    (bitmap.height * scale).toInt(), true)
                result = scaledBitmap
            } catch (e: Exception) {
                // Any failure, such as a side that rounds down to 0 pixels, falls back to
                // returning the original bitmap.
                e.printStackTrace()
            }
            return result
        }

        /**
         * The mask is stretched to the source size and drawn onto a mutable copy of the source
         * with the given mode; with DST_IN, for example, the source is kept only where the mask is
         * opaque.
         */
        fun applyMask(sourceBitmap: Bitmap, maskBitmap: Bitmap, xferMode: PorterDuff.Mode): Bitmap {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            val mask = maskBitmap.copy(Bitmap.Config.ARGB_8888, true)
            val result = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(result)
            paint.xfermode = PorterDuffXfermode(xferMode)
            canvas.drawBitmap(mask, Rect(0, 0, mask.width, mask.height), Rect(0, 0, sourceBitmap.width, sourceBitmap.height), paint)
            return result
        }

        fun fixOrientationByTag(bitmap: Bitmap, orientationTag: String?):Bitmap{
            Log.d("x", "applyOrientation: ${bitmap.width} ${bitmap.height}")
            // A null or non-numeric tag becomes 0, which falls to the else branch and returns the
            // input untouched.
            val orientation = orientationTag?.toIntOrNull() ?: 0
            var degrees = 0f
            // EXIF orientation codes: 3 = 180°, 6 = 90°, 8 = 270°
            when(orientation){
                3 -> degrees = 180f
                6 -> degrees = 90f
                8 -> degrees = 270f
                else -> return bitmap
            }
            val width = bitmap.width
            val height = bitmap.height
            val matrix = Matrix()
            matrix.postRotate(degrees)
            // Unlike applyExifOrientation, this recycles the input once the rotated copy exists,
            // so callers must use only the returned bitmap.
            return  Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true).also {
                bitmap.recycle()
            }
        }

        /**
         * The two paths are mapped into mask pixel space in place, so callers see them changed
         * afterwards and passing the same paths again would scale them twice.
         */
        fun maskWithPaths(deductPath: Path, fillPath: Path, rectF: RectF, sourceBitmap: Bitmap, maskBitmap: Bitmap): Bitmap {
            scalePath(deductPath, rectF, maskBitmap)
            scalePath(fillPath, rectF, maskBitmap)

            val mask = maskBitmap.copy(Bitmap.Config.ARGB_8888, true)
            val result = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true)
            val maskCanvas = Canvas(mask)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            // Clearing the deducted area comes before the fill, so where the two paths overlap the
            // fill wins.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            maskCanvas.drawPath(deductPath, paint)
            // SRC writes the paint's default opaque black, making the filled area fully opaque in
            // the mask.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
            maskCanvas.drawPath(fillPath, paint)

            val canvas = Canvas(result)
            // DST_IN keeps each source pixel scaled by the mask's alpha, so cleared areas become
            // transparent.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            canvas.drawBitmap(mask, Rect(0, 0, mask.width, mask.height), Rect(0, 0, sourceBitmap.width, sourceBitmap.height), paint)
            return result
        }

        /**
         * Returns the receiver itself when no trim rect is found.
         */
        fun Bitmap.trim(bgColor: Int = Color.TRANSPARENT): Bitmap {
            var output = this
            val cropRect: Rect? = getTrimRect(bgColor)
            if (cropRect != null) {
                val l = cropRect.left
                val r = cropRect.right
                val t = cropRect.top
                val b = cropRect.bottom
                // Because getTrimRect stores the first content row in bottom and the end row in
                // top, b is the start y and t - b the height; content rows 5 to 9 give bottom 5
                // and top 10, so y is 5 and the height is 5.
                output = Bitmap.createBitmap(this, l, b, r - l, t - b)
            }
            return output
        }

        // The returned rect holds the first non-background row in bottom and the row after the last one in top.
        fun Bitmap.getTrimRect(bgColor: Int): Rect? {
            // Changes the receiver's alpha flag as a side effect before any pixels are read.
            setHasAlpha(true)
            var color = bgColor
            val height: Int = this.height
            val width: Int = this.width
            var top = 0
            var bottom = height

            val bgRow = IntArray(this.width)
            for (i in bgRow.indices) bgRow[i] = color

            val check = IntArray(this.width)

            // Rows are compared as whole ARGB int arrays, so a single pixel that differs from
            // bgColor in any channel, alpha included, counts as content.
            for (y in 0 until height) {

                getPixels(check, 0, this.width, 0, y, this.width, 1)
                if (!bgRow.contentEquals(check)) {
                    top = y
                    break
                }
            }

            // The upward scan stops at top, so the rows already known to be background are not
            // read again.
            for (y in height - 1 downTo top) {

                getPixels(check, 0, this.width, 0, y, this.width, 1)
                if (!bgRow.contentEquals(check)) {
                    bottom = y + 1
                    break
                }
            }

            // Columns are compared only over the vertCrop rows starting at top. For example, a
            // single content row at y = 5 gives top = 5, bottom = 6 and vertCrop = 1.
            val vertCrop: Int = bottom - top

            val bgCol = IntArray(vertCrop)
            for (i in bgCol.indices) bgCol[i] = color

            val checkvert = IntArray(vertCrop)

            var left = 0
            var right = width

            // Columns are read one pixel wide and vertCrop tall, using a stride of 1 so the column
            // fills checkvert in order.
            for (x in 0 until width) {

                getPixels(checkvert, 0, 1, x, top, 1, vertCrop)
                if (!bgCol.contentEquals(checkvert)) {
                    left = x
                    break
                }
            }

            for (x in width - 1 downTo left) {

                getPixels(checkvert, 0, 1, x, top, 1, vertCrop)
                if (!bgCol.contentEquals(checkvert)) {
                    right = x + 1
                    break
                }
            }

            // A bitmap that is entirely bgColor finds no content in any scan and keeps the
            // defaults, so it yields the full area and not null; null comes only from a zero width
            // or height.
            if (right - left <= 0) return null
            return if (vertCrop <= 0) null else Rect(left, bottom, right, top)
        }

        /**
         * The path is changed in place: it is moved to the rect's origin, scaled by bitmap.width /
         * rectF.width() into bitmap pixels, and then shifted to the crop's own origin.
         */
        fun cropBitmapByPath(path: Path, rectF: RectF, bitmap: Bitmap): Bitmap? {
            if (path.isEmpty) return null
            path.offset(-rectF.left, -rectF.top)
            val bounds = RectF()
            val matrix = Matrix()
            // For example, a 500-wide rect over a 1000-pixel bitmap gives scale 2, so a point
            // 100,50 inside the rect lands on 200,100.
            val scale = bitmap.width / rectF.width()
            matrix.postScale(scale, scale)
            path.transform(matrix)
            path.computeBounds(bounds, true)

            // The path bounds are clamped to the bitmap, so a path that spills past an edge crops
            // only the part that overlaps, and one that misses the bitmap entirely returns null.
            val l = kotlin.math.max(0, bounds.left.toInt())
            val t = kotlin.math.max(0, bounds.top.toInt())
            val r = kotlin.math.min(bounds.right.toInt(), bitmap.width)
            val b = kotlin.math.min(bounds.bottom.toInt(), bitmap.height)

            val width: Int = r - l
            if (width <= 0) return null
            val height = b - t
            if (height <= 0) return null

            var outBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            val overlayPath = Path()
            overlayPath.addRect(0f, 0f, outBitmap.width.toFloat(), outBitmap.height.toFloat(), Path.Direction.CW)
            // Shifting by the clamped corner puts the path in the output bitmap's coordinates
            // before the difference is taken.
            @Suppress("DEPRECATION")
            path.offset(-l.toFloat(), -t.toFloat())
            // The overlay becomes the whole output rect minus the path, which is the area that
            // must end up transparent.
            @Suppress("DEPRECATION")
            overlayPath.op(path, Path.Op.DIFFERENCE)

            val cropCanvas = Canvas(outBitmap)

            val cropPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            // Copies the bounding region first, then CLEAR wipes everything outside the path,
            // leaving an anti-aliased cut-out.
            cropPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
            cropCanvas.drawBitmap(bitmap, Rect(l, t, r, b), Rect(0, 0, outBitmap.width, outBitmap.height), cropPaint)
            cropPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            cropCanvas.drawPath(overlayPath, cropPaint)

            return outBitmap
        }

        /**
         * Forces a measure and layout at the view's current size and position, then copies the
         * drawing cache at 70 percent; a 1000x800 view gives a 700x560 bitmap.
         */
        fun captureView(view: View): Bitmap {
            view.isDrawingCacheEnabled = true
            view.buildDrawingCache()

            view.measure(View.MeasureSpec.makeMeasureSpec(view.width,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY))
            view.layout(view.x.toInt(), view.y.toInt(), (view.x + view.measuredWidth).toInt(), (view.y + view.measuredHeight).toInt())
            val matrix = Matrix().apply { postScale(0.7f, 0.7f) }
            // The scaled copy is made before the cache is destroyed, so the returned bitmap does
            // not depend on the cache.
            val bmp = Bitmap.createBitmap(view.drawingCache, 0, 0, view.measuredWidth, view.measuredHeight, matrix,  true)

            view.isDrawingCacheEnabled = false
            view.destroyDrawingCache()
            return bmp
        }
        /**
         * Returns null when the file is missing or cannot be decoded; otherwise it returns the
         * decoded bitmap rotated by the file's EXIF tag.
         */
        fun loadBitmapFromFile(filePath: String): Bitmap? {
            val file = File(filePath)
            if (file.exists()){
                // FileProvider.getUriForFile needs a provider declared under the package name plus
                // ".provider" that covers this file's directory.
                val bitmap = decodeUri(PhotoApplication.instance,
                    FileProvider.getUriForFile(PhotoApplication.instance,PhotoApplication.instance.packageName+".provider",file))
                if (bitmap != null){
                    val orientation = ExifInterface(File(filePath)).getAttribute("Orientation")
                    // fixOrientationByTag may recycle the decoded bitmap, so only its return value
                    // is handed back.
                    return fixOrientationByTag(bitmap, orientation)
                }
            }
            return null
        }

        /**
         * Returns the shared padding rect rather than a new one, so its contents are only what the
         * last decode left there.
         */
        fun getEmptyRect(): Rect {
            return emptyRect;
        }

        /**
         * Int overloads only widen maxWidth to Float and delegate.
         */
        fun measureMultiline(paint: Paint, text: String, maxWidth: Int) = measureMultiline(paint, text, maxWidth.toFloat())

        fun renderTextToBitmap(paint: Paint, text: String, maxWidth: Int) = renderTextToBitmap(paint, text, maxWidth.toFloat())

        /**
         * Height starts at fontMetrics.bottom minus leading and adds one fontSpacing for each
         * wrapped line; two short lines give bottom - leading + 2 * fontSpacing, and width is the
         * widest wrapped line rounded up.
         */
        fun measureMultiline(paint: Paint, text: String, maxWidth: Float): Size {
            val texts = text.split("\n")
            if (texts.isEmpty()) return Size(0, 0)
            // A single line narrower than maxWidth skips wrapping, and its height matches what the
            // loop would give for one line.
            if (texts.size == 1) {
                val measureText = paint.measureText(text)
                if (measureText < maxWidth) return Size(ceil(measureText).toInt(), ceil(paint.fontSpacing + paint.fontMetrics.bottom - paint.fontMetrics.leading).toInt())
            }
            var w = 0f
            var h = paint.fontMetrics.bottom - paint.fontMetrics.leading
            for (line in texts) {
                var rest = line
                while (true) {
                    // An empty line breaks at 0 characters but still adds one fontSpacing, so
                    // blank lines keep their height.
                    val count = paint.breakText(rest, 0, rest.length, true, maxWidth, null)
                    val str = rest.substring(0, count)
                    w = kotlin.math.max(w, paint.measureText(str))
                    rest = rest.substring(count)
                    h += paint.fontSpacing
                    if (rest.isNotEmpty()) continue
                    break
                }
            }
            return Size(ceil(w).toInt(), ceil(h).toInt())
        }

        /**
         * Changes the path in place and uses one uniform factor, taken from the widths, for both
         * axes.
         */
        fun scalePath(path: Path, rectF: RectF, bitmap: Bitmap) {
            path.offset(-rectF.left, -rectF.top)

            val matrix = Matrix()
            val scale = bitmap.width / rectF.width()
            matrix.postScale(scale, scale)
            path.transform(matrix)
        }

        /**
         * decodeUri runs inside withContext on Dispatchers.IO, and the caller resumes with its result.
         */
        suspend fun fetchBitmapByUri(uri: Uri): Bitmap? = withContext(Dispatchers.IO) { decodeUri(PhotoApplication.instance, uri) }

        /**
         * Lowers quality by factor from 100 until the output is at most maxKb; with factor 10 it
         * tries 100, 90 and so on down to 20, and when quality reaches 10 it stops, keeping the
         * bytes from quality 20.
         */
        inline fun compressToSize(bitmap: Bitmap, maxKb: Int, format: Bitmap.CompressFormat, factor: Int = 10): ByteArray {
            val boas = ByteArrayOutputStream()
            // Initial quality.
            var quality = 100
            // Compress the bitmap.
            bitmap.compress(format, quality, boas)
            // Sizes are whole kilobytes by integer division, so 1023 bytes counts as 0 KB.
            var beforeSize: Int = boas.toByteArray().size / 1024
            Log.d("BitmapUtils", "compress Before：$beforeSize kb")
            // Check if it is bigger than the expected value.
            while (boas.toByteArray().size / 1024 > maxKb) {
                // Reduce a factor.
                quality -= factor
                // The check comes before re-encoding, so the stream still holds the previous,
                // higher-quality output when the loop ends here; for PNG, which ignores quality,
                // every pass produces the same bytes.
                if (quality <= 10) {
                    break
                }
                // Reset the stream.
                boas.reset()

                Log.d("BitmapUtils", "compressQuality: $quality")

                // Compress the bitmap.
                bitmap.compress(format, quality, boas)
            }
            Log.d("BitmapUtils", "compressQuality: $quality")
            // Check the result.
            var afterSize: Int = boas.toByteArray().size / 1024
            Log.d("BitmapUtils", "compress After ：$afterSize kb")
            // Return the converted ByteArray.
            return boas.toByteArray()
        }

        /**
         * Returns the budget of maxMemory / 32 * 4, which is 32 MiB on a 256 MiB heap.
         */
        fun getLargeCacheBytes(): Int {
            return largeCacheBytes
        }

        /**
         * The scale is capped at 1, so images are never enlarged.
         */
        fun scaleAlignedTo16(src: Bitmap, maxSize: Float): Bitmap {
            val scale = min(min(maxSize / src.width, maxSize / src.height), 1.0f)
            var dstWidth = (src.width * scale).roundToInt()
            var dstHeight = (scale * src.height).roundToInt()
            // Each side is rounded and then cut down to a multiple of 16; 1000x700 with maxSize
            // 500 gives scale 0.5, then 500x350, then 496x336.
            if (dstWidth % 16 != 0)
                dstWidth -= dstWidth % 16 // align to 16
            if (dstHeight % 16 != 0)
                dstHeight -= dstHeight % 16
            return Bitmap.createScaledBitmap(src, dstWidth, dstHeight, true)
        }

        /**
         * Writes the bitmap as a png into the cache directory and returns the file's path.
         */
        fun saveToCache(bitmap: Bitmap): String {
            // The name comes from the current time in milliseconds, so two saves in the same
            // millisecond write to the same file.
            val file = File(PhotoApplication.instance.cacheDir, "edit_${System.currentTimeMillis()}.png")
            // The use block closes the stream even if compress throws; for PNG the quality value
            // of 100 has no effect.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file.absolutePath
        }

        fun limitSize(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
            var output = bitmap
            // A zero or negative bound on either side turns the filter off and returns the input
            // itself.
            if (maxWidth > 0 && maxHeight > 0)
                output = TextureUtils.applyFilter(bitmap, LimitSizeFilter(maxWidth, maxHeight))
            return output
        }

        /**
         * Returns null when the measured size is zero in either side, as it is for empty text.
         */
        fun renderTextToBitmap(paint: Paint, text: String, maxWidth: Float): Bitmap? {
            val size = measureMultiline(paint, text, maxWidth)
            val w = size.width
            val h = size.height
            if (w > 0 && h > 0) {
                val textMap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                val textCanvas = Canvas(textMap)
                val texts = text.split("\n")
                var y = 0f
                for (t in texts) {
                    // Each paragraph is wrapped and centred within the measured width w, and its
                    // first baseline sits one fontSpacing below the last baseline of the paragraph
                    // before it.
                    y = drawWrappedText(textCanvas, paint, t, w.toFloat(), y + paint.fontSpacing)
                }
                return textMap
            } else return null
        }

    }
}
