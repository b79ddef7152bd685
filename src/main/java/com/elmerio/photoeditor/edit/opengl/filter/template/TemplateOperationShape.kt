/*
 * Base type for template operations that occupy a quadrilateral on the board, described by eight
 * floats of corner coordinates. The companion defines the index layout of that array and also
 * serves as the Parcelable creator. It holds comparison helpers that read two shapes through
 * position() to tell, each within a small tolerance, whether one has moved, been resized or been
 * rotated relative to the other. The base shape itself has no geometry: its position() is all
 * zeros, and its copy and parcel creation return a new blank shape, while subclasses such as
 * TemplateOperationPicture override these.
 */
package com.elmerio.photoeditor.edit.opengl.filter.template

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import app.bitmap.GeometryUtils
import org.json.JSONObject
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

open class TemplateOperationShape : TemplateOperation() {
    companion object CREATOR : Parcelable.Creator<TemplateOperationShape> {
        /**
         * Corners are stored clockwise as top-left, top-right, bottom-right, bottom-left, each as
         * an x index followed by a y index.
         */
        const val TOP_LEFT_X = 0
        const val TOP_LEFT_Y = 1
        const val TOP_RIGHT_X = 2
        const val TOP_RIGHT_Y = 3
        const val BOTTOM_RIGHT_X = 4
        const val BOTTOM_RIGHT_Y = 5
        const val BOTTOM_LEFT_X = 6
        const val BOTTOM_LEFT_Y = 7

        /**
         * A null object gives (0, 0), but a present object missing a key yields NaN for that
         * coordinate, since optDouble without a fallback returns NaN.
         */
        fun parsePoint(json: JSONObject?): PointF =
            PointF(json?.optDouble("x")?.toFloat() ?: 0f, json?.optDouble("y")?.toFloat() ?: 0f)


        /**
         * Compares the centroids, the mean of the four corners, and reports a move when either
         * axis differs by more than 0.001. Example: old x corners 0, 1, 0, 1 give 0.5, and
         * shifting all of them by 0.002 gives 0.502, so the result is true. A rotation about the
         * centre keeps the centroid and returns false.
         */
        fun isMoved(oldOperation: TemplateOperationShape, operation: TemplateOperationShape): Boolean {
            val oldCenterX =
                (oldOperation.position()[TOP_LEFT_X] +
                        oldOperation.position()[TOP_RIGHT_X] +
                        oldOperation.position()[BOTTOM_LEFT_X] +
                        oldOperation.position()[BOTTOM_RIGHT_X]) / 4
            val oldCenterY =
                (oldOperation.position()[TOP_LEFT_Y] +
                        oldOperation.position()[TOP_RIGHT_Y] +
                        oldOperation.position()[BOTTOM_LEFT_Y] +
                        oldOperation.position()[BOTTOM_RIGHT_Y]) / 4
            val centerX =
                (operation.position()[TOP_LEFT_X] +
                        operation.position()[TOP_RIGHT_X] +
                        operation.position()[BOTTOM_LEFT_X] +
                        operation.position()[BOTTOM_RIGHT_X]) / 4
            val centerY =
                (operation.position()[TOP_LEFT_Y] +
                        operation.position()[TOP_RIGHT_Y] +
                        operation.position()[BOTTOM_LEFT_Y] +
                        operation.position()[BOTTOM_RIGHT_Y]) / 4

            return abs(oldCenterX - centerX) > 0.001 || abs(oldCenterY - centerY) > 0.001
        }

        /**
         * Compares both diagonals rather than the edges, returning true as soon as one length
         * differs by more than 0.001. Example: a diagonal from (0,0) to (0.3,0.4) has length 0.5,
         * and widening it to 0.502 returns true. A pure translation leaves both diagonals
         * unchanged and returns false.
         */
        fun isLengthChanged(oldOperation: TemplateOperationShape, operation: TemplateOperationShape): Boolean {
            // Check the diagonal from top left to bottom right.
            val oldTopLeft = PointF(oldOperation.position()[TOP_LEFT_X], oldOperation.position()[TOP_LEFT_Y])
            val oldTopRight = PointF(oldOperation.position()[BOTTOM_RIGHT_X], oldOperation.position()[BOTTOM_RIGHT_Y])
            val oldTopLength = sqrt((oldTopLeft.x - oldTopRight.x).pow(2) + (oldTopLeft.y - oldTopRight.y).pow(2))

            val topLeft = PointF(operation.position()[TOP_LEFT_X], operation.position()[TOP_LEFT_Y])
            val topRight = PointF(operation.position()[BOTTOM_RIGHT_X], operation.position()[BOTTOM_RIGHT_Y])
            val topLength = sqrt((topLeft.x - topRight.x).pow(2) + (topLeft.y - topRight.y).pow(2))

            if (abs(oldTopLength - topLength) > 0.001) {
                return true
            }

            // Check the diagonal from top right to bottom left.
            val oldRightLeft = PointF(oldOperation.position()[TOP_RIGHT_X], oldOperation.position()[TOP_RIGHT_Y])
            val oldRightRight = PointF(oldOperation.position()[BOTTOM_LEFT_X], oldOperation.position()[BOTTOM_LEFT_Y])
            val oldRightLength =
                sqrt((oldRightLeft.x - oldRightRight.x).pow(2) + (oldRightLeft.y - oldRightRight.y).pow(2))

            val rightLeft = PointF(operation.position()[TOP_RIGHT_X], operation.position()[TOP_RIGHT_Y])
            val rightRight = PointF(operation.position()[BOTTOM_LEFT_X], operation.position()[BOTTOM_LEFT_Y])
            val rightLength = sqrt((rightLeft.x - rightRight.x).pow(2) + (rightLeft.y - rightRight.y).pow(2))

            return abs(oldRightLength - rightLength) > 0.001
        }

        /**
         * Measures the direction of each diagonal with GeometryUtils.angleBetween and reports a
         * change when either differs beyond the threshold, returning early on the first diagonal.
         * Uniform scaling and translation keep both directions and so return false.
         */
        fun isAngleChanged(oldOperation: TemplateOperationShape, operation: TemplateOperationShape): Boolean {
            // Check the diagonal from top left to bottom right.
            val oldTopLeft = PointF(oldOperation.position()[TOP_LEFT_X], oldOperation.position()[TOP_LEFT_Y])
            val oldTopRight = PointF(oldOperation.position()[BOTTOM_RIGHT_X], oldOperation.position()[BOTTOM_RIGHT_Y])
            val oldTopAngle = GeometryUtils.angleBetween(oldTopLeft, oldTopRight)

            val topLeft = PointF(operation.position()[TOP_LEFT_X], operation.position()[TOP_LEFT_Y])
            val topRight = PointF(operation.position()[BOTTOM_RIGHT_X], operation.position()[BOTTOM_RIGHT_Y])
            val topAngle = GeometryUtils.angleBetween(topLeft, topRight)

            if (abs(oldTopAngle - topAngle) > 0.017453292519943295) { // 1 degree
                return true
            }
            // Check the diagonal from top right to bottom left.
            val oldRightLeft = PointF(oldOperation.position()[TOP_RIGHT_X], oldOperation.position()[TOP_RIGHT_Y])
            val oldRightRight = PointF(oldOperation.position()[BOTTOM_LEFT_X], oldOperation.position()[BOTTOM_LEFT_Y])
            val oldRightAngle = GeometryUtils.angleBetween(oldRightLeft, oldRightRight)

            val rightLeft = PointF(operation.position()[TOP_RIGHT_X], operation.position()[TOP_RIGHT_Y])
            val rightRight = PointF(operation.position()[BOTTOM_LEFT_X], operation.position()[BOTTOM_LEFT_Y])
            val rightAngle = GeometryUtils.angleBetween(rightLeft, rightRight)

            return abs(oldRightAngle - rightAngle) > 0.017453292519943295 //1 degree
        }

        /**
         * Reads nothing from the parcel and returns a blank shape, so any state a subclass writes
         * must be restored by that subclass's own creator, as TemplateOperationPicture does.
         */
        override fun createFromParcel(parcel: Parcel): TemplateOperationShape = TemplateOperationShape()

        override fun newArray(size: Int): Array<TemplateOperationShape?> = arrayOfNulls(size)

    }

    open fun operationIdentify(): String = ""

    /**
     * The default allocates a fresh zero array on each call, so writes to it are lost and the
     * helpers above see every base shape as collapsed to the origin.
     */
    open fun position(): FloatArray = FloatArray(8)

    override fun copy(): TemplateOperationShape = TemplateOperationShape()

    override fun describeContents(): Int = 0
}
