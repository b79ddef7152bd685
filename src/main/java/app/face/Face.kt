/*
 * Holds one face: 106 landmark points packed as x,y pairs, a bounding box, three rotation angles
 * and flags. The second constructor fills these from integer arrays. It takes the box from the
 * given rect, or, when no usable rect is given, derives it from the extremes of the landmark
 * coordinates. copy() produces an STType face and reorders points through remapIndices when the
 * source is ILType. Readers fetch points through getX and getPoint, which guard the index range.
 */
package app.face

import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min

/**
 * 人脸 数据：关键点、边界、旋转角度
 */
class Face {

    // 人脸 关键点 （106 个点，212 个坐标）
    val points: FloatArray = FloatArray(212)
    // 关键点 对应 x，y 坐标，点 和 点之间 坐标点有偏移量 points['index * 2'] 到 points['index * 2 + 1']
    fun getX(index: Int): Float {
        // Indices outside 0..105 give 0f rather than throwing, so a caller cannot tell a bad index
        // from a real x of zero.
        if(index >= 0 && index <= 105)
            return points[index * 2]
        return 0f
    }
    fun getPoint(index: Int) : PointF {
        // Same guard as getX: an out-of-range index yields the origin point, and the y value for
        // point i sits at points[i * 2 + 1].
        if(index >= 0 && index <= 105)
            return PointF(points[index * 2], points[index * 2 + 1])
        return PointF(0f, 0f)
    }
    // 旋转角度
    var yaw: Float = 0f
    // 旋转角度
    var pitch: Float = 0f
    // 旋转角度
    var roll: Float = 0f
    // 时间戳
    var timestamp: Long = 0
    // 人脸 索引
    val faceId: Int
    // 人脸 边界
    val bounds = RectF(0f, 0f, 0f, 0f)
    // 人脸模型 类型
    var type: ModelType
    // Tracked
    var tracked = false

    // 构造函数，默认 model 为 ILType
    constructor(faceID: Int) {
        this.faceId = faceID
        // Faces built with only an id start as ILType, with all points, bounds and angles at zero.
        type = ModelType.ILType
    }

    // 构造函数，输入 关键点 数组、矩形区域、faceId 和 旋转角度
    constructor(landmark: IntArray, rect: IntArray?, faceID: Int, angles: DoubleArray) : this(faceID) {
        // An empty landmark array returns before the angles or rect are read, leaving the defaults
        // from the id-only constructor.
        if(landmark.isEmpty()) { // 输入 为空
            return
        }
        // Fewer than three angles leaves yaw, pitch and roll at zero, and any extra entries are
        // ignored.
        if(angles.size >= 3) {
            this.yaw = angles[0].toFloat()
            this.pitch = angles[1].toFloat()
            this.roll = angles[2].toFloat()
        }
        if(rect != null && rect.size >= 4) {
            // 拷贝 边界
            bounds.left = rect[0].toFloat()
            // The rect array is read in the order left, right, top, bottom, not the left, top,
            // right, bottom order of RectF's constructor.
            bounds.right = rect[1].toFloat()
            bounds.top = rect[2].toFloat()
            bounds.bottom = rect[3].toFloat()
            // 拷贝 关键点
            var points_index = 0
            for(a in landmark) {
                // Entries beyond the 212th are dropped, and a shorter landmark leaves the
                // remaining slots at zero.
                if(points_index < points.size) {
                    points[points_index] = a.toFloat()
                }
                points_index ++
            }
        } else {
            // 计算 边界
            var left = landmark[0]
            var right = landmark[0]
            var top = landmark[1]
            var bottom = landmark[1]
            // 拷贝 关键点，计算 左右边 上下边
            var points_index = 0
            for(a in landmark) {
                if(points_index < points.size) {
                    points[points_index] = a.toFloat()
                    // Even positions are x and odd positions are y, so landmark [10, 20, 30, 5]
                    // gives left 10, right 30, top 5 and bottom 20.
                    if(points_index % 2 == 0) {
                        left = min(left, a)
                        right = max(right, a)
                    } else {
                        top = min(top, a)
                        bottom = max(bottom, a)
                    }
                }
                points_index ++
            }
            bounds.left = left.toFloat()
            bounds.right = right.toFloat()
            bounds.top = top.toFloat()
            bounds.bottom = bottom.toFloat()
        }
    }

    /**
     * Keys and values are 1-based point numbers, so point k lives at array slots (k - 1) * 2 and
     * (k - 1) * 2 + 1.
     */
    companion object {
        // 从 ILType 点 index 映射到 STType 点 index（从 1 开始）
        val remapIndices: Map<Int, Int> = mapOf(
                Pair(1, 1),
                Pair(2, 2),
                Pair(3, 3),
                Pair(4, 4),
                Pair(5, 5),
                Pair(6, 6),
                Pair(7, 7),
                Pair(8, 8),
                Pair(9, 9),
                Pair(10, 10),
                Pair(11, 11),
                Pair(12, 12),
                Pair(13, 13),
                Pair(14, 14),
                Pair(15, 15),
                Pair(16, 16),
                Pair(17, 17),
                Pair(18, 18),
                Pair(19, 19),
                Pair(20, 20),
                Pair(21, 21),
                Pair(22, 22),
                Pair(23, 23),
                Pair(24, 24),
                Pair(25, 25),
                Pair(26, 26),
                Pair(27, 27),
                Pair(28, 28),
                Pair(29, 29),
                Pair(30, 30),
                Pair(31, 31),
                Pair(32, 32),
                Pair(33, 33),
                Pair(34, 34),
                Pair(35, 35),
                Pair(36, 36),
                Pair(37, 37),
                Pair(38, 38),
                Pair(39, 68),
                Pair(40, 67),
                Pair(41, 66),
                Pair(42, 65),
                Pair(43, 39),
                Pair(44, 40),
                Pair(45, 41),
                Pair(46, 42),
                Pair(47, 43),
                Pair(48, 72),
                Pair(49, 71),
                Pair(50, 70),
                Pair(51, 69),
                Pair(52, 44),
                Pair(53, 45),
                Pair(54, 46),
                Pair(55, 47),
                Pair(56, 79),
                Pair(57, 81),
                Pair(58, 83),
                Pair(59, 48),
                Pair(60, 49),
                Pair(61, 50),
                Pair(62, 51),
                Pair(63, 52),
                Pair(64, 84),
                Pair(65, 82),
                Pair(66, 80),
                Pair(67, 53),
                Pair(68, 54),
                Pair(69, 73),
                Pair(70, 55),
                Pair(71, 56),
                Pair(72, 57),
                Pair(73, 74),
                Pair(74, 58),
                Pair(75, 75),
                Pair(76, 59),
                Pair(77, 60),
                Pair(78, 76),
                Pair(79, 61),
                Pair(80, 62),
                Pair(81, 63),
                Pair(82, 77),
                Pair(83, 64),
                Pair(84, 78),
                Pair(85, 85),
                Pair(86, 86),
                Pair(87, 87),
                Pair(88, 88),
                Pair(89, 89),
                Pair(90, 90),
                Pair(91, 91),
                Pair(92, 92),
                Pair(93, 93),
                Pair(94, 94),
                Pair(95, 95),
                Pair(96, 96),
                Pair(97, 97),
                Pair(98, 98),
                Pair(99, 99),
                Pair(100, 100),
                Pair(101, 101),
                Pair(102, 102),
                Pair(103, 103),
                Pair(104, 104),
                Pair(105, 105),
                Pair(106, 106)
        )
    }

    // 复制 边界 和 关键点，结果 为 STType；ILType 的 点 按 remapIndices 重新映射
    fun copy(): Face {
        val face_copy = Face(faceId)
        face_copy.bounds.left = bounds.left
        face_copy.bounds.right = bounds.right
        face_copy.bounds.top = bounds.top
        face_copy.bounds.bottom = bounds.bottom
        // 数据拷贝，左右闭区间 [ 0, 211 ]，106 * 2
        for(i in 0..211) {
            face_copy.points[i] = points[i]
        }
        face_copy.type = type
        face_copy.tracked = tracked
        face_copy.yaw = yaw
        face_copy.pitch = pitch
        face_copy.roll = roll
        face_copy.type = ModelType.STType
        // The switch is on the source's own type, not the copy's, and it picks how the points are
        // laid out.
        when(type) {
            // IL 模型 点数是 106
            ModelType.ILType -> {
                for((k, v) in remapIndices) {
                    // Source point k lands in slot v. For example, IL point 39 at points[76] and
                    // points[77] moves to copy slots 134 and 135 (ST point 68). The values cover
                    // 1..106 once each, so every slot is rewritten.
                    face_copy.points[(v - 1) * 2] = points[(k - 1) * 2]
                    face_copy.points[(v - 1) * 2 + 1] = points[(k - 1) * 2 + 1]
                }
            }
            // ST 模型 直接 拷贝 点
            ModelType.STType -> {
                points.copyInto(face_copy.points)
            }
        }
        return face_copy
    }

    enum class ModelType {
        ILType, STType
    }

}
