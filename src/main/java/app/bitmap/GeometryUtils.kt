/*
 * Stateless helpers for plane geometry: stepping a point toward another, angles and distances
 * between points, scale read from a Matrix, and a point-in-polygon test. A dotted version-string
 * comparison sits alongside them. interpolatePoint writes its result into a PointF supplied by the
 * caller. computeImageMatrix builds an aspect-preserving drawable-to-view matrix, and getScaleX
 * and getScaleY can read the scale back from a matrix like that.
 */
package app.bitmap

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.widget.ImageView
import kotlin.math.asin
import kotlin.math.pow
import kotlin.math.sqrt

object GeometryUtils {
    //线性的移动
    @JvmStatic
    public fun interpolatePoint(fromPoint: PointF, toPoint: PointF, interpolation: Float, result: PointF): PointF {
        // Identical points would make dis zero below, so this branch avoids the division and
        // offsets along y instead.
        if (fromPoint.x == toPoint.x && fromPoint.y == toPoint.y) {
            result.x = fromPoint.x
            result.y = fromPoint.y + interpolation
        } else {
            // interpolation is an absolute distance along the from-to direction, not a fraction.
            // For example, from (0,0) to (3,4) gives dis 5, so interpolation 10 yields (6,8),
            // which lies past toPoint.
            val dis = sqrt((fromPoint.x - toPoint.x).pow(2) + (fromPoint.y - toPoint.y).pow(2))
            result.x = fromPoint.x + (toPoint.x - fromPoint.x) * interpolation / dis
            result.y = fromPoint.y + (toPoint.y - fromPoint.y) * interpolation / dis
        }
        return result
    }

    //from是原点，获取从from到to所夹的角
    public fun angleBetween(from: PointF, to: PointF): Double {
        // Returns radians measured from the positive x axis. Axis-aligned directions get exact
        // values, and coincident points give 0.
        val dis = distance(to, from)
        if (dis == 0f) return 0.0
        val y = to.y - from.y
        val x = to.x - from.x
        if (y == 0f) { //两点在同一直线
            if (x > 0) {
                return 0.0
            }
            return Math.PI
        }
        if (x == 0f) {
            if (y > 0) {
                return Math.PI / 2
            }
            return Math.PI * 3 / 2
        }
        // asin only covers -π/2..π/2, so a leftward direction is reflected. For example, from
        // (0,0) to (-1,1): dis is √2, asin gives π/4, and the method returns 3π/4.
        val sin = asin(y.toDouble() / dis)
        return when {
            x < 0 -> {
                Math.PI - sin
            }
            else -> {
                sin
            }
        }
    }

    @JvmStatic
    public fun distance(pointA: PointF,  pointB: PointF): Float {
        return sqrt((pointA.x - pointB.x).pow(2) + (pointA.y - pointB.y).pow(2))
    }

    /**
     * Compares dot-separated segments as integers and returns the difference of the first unequal
     * pair. "1.10" vs "1.9" gives 10-9 = 1. Segments past the shorter list are ignored, so "1.2"
     * vs "1.2.1" gives 0.
     */
    public fun compareVersions(version1: String, version2: String): Int {
        val v1s = version1.split("\\.".toRegex())
        val v2s = version2.split("\\.".toRegex())
        val minSizes = minOf(v1s.size, v2s.size)
        for (i in 0 until minSizes) {
            var v1i = 0
            var v2i = 0
            try {
                v1i = v1s[i].toInt()
                v2i = v2s[i].toInt()
            } catch (ex: RuntimeException) {
                println("v str1 ==> ${v1s[i]}   str2: ==>${v2s[i]}")

                // 转换char[]
                val char1 = v1s[i].toCharArray()
                val char2 = v2s[i].toCharArray()
                var diff = 0
                // 比较i位字符
                for (j in 0 until minOf(char1.size, char2.size)) {
                    try {
                        v1i = char1[j].toString().toInt()
                        v2i = char2[j].toString().toInt()
                    } catch (ex: RuntimeException) {
                        return 0
                    }

                    diff = v1i - v2i
                    if (diff != 0) {
                        break
                    }
                }
                return diff
            }

            if (v1i - v2i != 0) {
                return v1i - v2i
            }
        }

        return 0
    }

    /** The matrix that fits [imageView]'s drawable, centred, into the view, whatever its scale type. */
    @JvmStatic
    fun computeImageMatrix(imageView: ImageView): Matrix = Matrix().apply {
        val drawable = imageView.drawable
        setRectToRect(RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat()),
            RectF(0f, 0f, imageView.width.toFloat(), imageView.height.toFloat()), Matrix.ScaleToFit.CENTER)
    }

    /** Horizontal scale of [matrix], rotation included. */
    @JvmStatic
    fun getScaleX(matrix: Matrix): Float {
        val values = FloatArray(9)
        matrix.getValues(values)
        // Uses the length of the first column, so rotation does not change the result. A 90°
        // rotation with scale 2 has MSCALE_X 0 and MSKEW_Y 2, giving 2.
        return kotlin.math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y])
    }

    /** Vertical scale of [matrix], rotation included. */
    @JvmStatic
    fun getScaleY(matrix: Matrix): Float {
        val values = FloatArray(9)
        matrix.getValues(values)
        return kotlin.math.hypot(values[Matrix.MSKEW_X], values[Matrix.MSCALE_Y])
    }

    /** Even-odd ray casting: true when [point] lies inside the polygon given by [vertices]. */
    @JvmStatic
    fun isInPolygon(point: PointF, vertices: List<PointF>): Boolean {
        var inside = false
        // j trails i, so each pass tests the edge from vertices[j] to vertices[i]. Starting j at
        // the last vertex includes the closing edge. An empty list returns false.
        var j = vertices.size - 1
        for (i in vertices.indices) {
            val a = vertices[i]
            val b = vertices[j]
            // The crossing test counts an edge when it straddles the horizontal line through the
            // point and crosses that line to the point's right. The straddle check guarantees a.y
            // ≠ b.y, so the division never divides by zero.
            if ((a.y > point.y) != (b.y > point.y) &&
                point.x < (b.x - a.x) * (point.y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside
            }
            j = i
        }
        return inside
    }
}
