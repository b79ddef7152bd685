package app.common.geometry

import android.graphics.PointF
import app.bitmap.GeometryUtils

/** Straight-line distance between two points. */
infix fun PointF.distance(other: PointF): Float = GeometryUtils.distance(this, other)
