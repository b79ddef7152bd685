/*
 * Turns face-detection flags and timestamps into a per-layer frame schedule for sticker
 * animations. Callers invoke nextFrames or nextFramesByKey once per rendered frame. Each call
 * reads or creates a PlaybackState in layerStates under a key, advances it by the elapsed time,
 * and returns at most one frame texture, or null. Playback starts only when the layer's head
 * motion is enabled by faceInfo. It can be delayed, and it can stop after a loop limit or when the
 * motion disappears.
 */
package app.bratanix.layer

import app.gl.frame.BitmapTexture
import sticker.layer.HeadMotion
import sticker.layer.Layer
import sticker.layer.StickerLayer

class BrataNixAnimator {

    /**
     * Holds playback progress per key; entries are created on first use and are never removed
     * here.
     */
    private val layerStates: MutableMap<String, PlaybackState> = mutableMapOf()


    fun nextFrames(layerModel: Layer, playCount:Int, faceInfo: Long, timestamp: Long): ArrayList<BitmapTexture>? {
        // Example key: hashCode 12345 and playCount 2 give "12345-2", so one layer can keep
        // separate progress for each play count.
        val id = "%s-%d".format(layerModel.hashCode(), playCount)
        return nextFramesByKey(layerModel, id, faceInfo, timestamp)
    }

    /**
     * nextFrames通过传入key，方便实际调用方可以将同一个layer根据不同的调用场景区分
     */
    fun nextFramesByKey(layer: Layer, layerId:String, faceInfo: Long, timestamp: Long): ArrayList<BitmapTexture>? {
        // Throws ClassCastException for any Layer that is not a StickerLayer.
        layer as StickerLayer
        val frameInfo = layer.layerInfo

        // Returns no frame and changes no state until every frame of the layer is available.
        if (!layer.hasAllFrames()) {
            return null
        }

        val payback = this.layerStates[layerId] ?: PlaybackState()

        if (payback.playing) {
            // payback.endTime is set only when playback starts, so this check holds back frames
            // until the start delay has passed; every later call passes it.
            if (timestamp > payback.endTime) {

                if (frameInfo.flipHorizontal && !enabled(faceInfo, layer.headAction)) {
                    payback.playing = false
                    this.layerStates[layerId] = payback
                    return null
                }

                // frameInfo.frameIndex is used here as the frame duration in milliseconds.
                // Example: delta 40, lastTimestamp 1000 and timestamp 1130 give count 3 and a new
                // lastTimestamp of 1120, so the 10 ms remainder carries into the next call.
                val delta = frameInfo.frameIndex
                val count = ((timestamp - payback.lastTimestamp) / delta).toInt()
                val frameIndex = (payback.frameIndex + count) % frameInfo.frameCount
                val endTime = ((delta.toLong() * count) + payback.lastTimestamp)

                // Only one loop is counted per call, even if count spans several passes. With
                // frameCount 10, index 8 and count 3, the index wraps to 1 and loopCount rises by
                // one. A height of zero or less means there is no loop limit.
                if (frameInfo.height > 0 && (payback.frameIndex + count >= frameInfo.frameCount)) {
                    payback.loopCount++
                }

                payback.lastTimestamp = endTime


                if (frameInfo.height > 0 && payback.loopCount >= frameInfo.height) {

                    // While the motion is still detected, the state stays playing with its loop
                    // count, so each call returns null. Once the motion is gone, the state is
                    // reset and the next detection restarts from frame 0.
                    if (enabled(faceInfo, layer.headAction)) {   //不结束
                        this.layerStates[layerId] = payback
                    } else {
                        payback.loopCount = 0
                        payback.playing = false
                        this.layerStates[layerId] = payback
                    }
                    return null
                }


                val results = ArrayList<BitmapTexture>()



                payback.prevFrame = payback.frameIndex
                payback.frameIndex = frameIndex
                // The frame returned is the one that was current before this advance, so output
                // trails frameIndex by one step.
                results.add(layer.getFrame(payback.prevFrame))

                this.layerStates[layerId] = payback

                return results
            }

        } else {
            if (enabled(faceInfo, layer.headAction)) {
                // anchorType is used as a start delay in milliseconds. The state is marked
                // playing, but frames wait until timestamp passes endTime.
                if (frameInfo.anchorType > 0) {  //延迟 anchorType 毫秒后开始播放
                    payback.playing = true
                    payback.endTime = timestamp + frameInfo.anchorType
                    payback.lastTimestamp = payback.endTime
                    payback.prevFrame = 0
                    payback.frameIndex = 0
                    payback.loopCount = 0
                    this.layerStates[layerId] = payback
                    return null
                } else {
                    // Without a delay, frame 0 is returned on the same call that starts playback.
                    payback.endTime = timestamp
                    payback.lastTimestamp = timestamp
                    payback.prevFrame = 0
                    payback.frameIndex = 0
                    payback.playing = true
                    payback.loopCount = 0
                    this.layerStates[layerId] = payback

                    val results = ArrayList<BitmapTexture>()
                    results.add(layer.getFrame(payback.prevFrame))
                    return results
                }
            }
        }
        return null
    }

    /**
     * NONE always passes; every other motion tests one bit of bridge. For example, a value of 6
     * enables BLINK and OPEN_MOUTH.
     */
    private fun enabled(bridge: Long, motion: HeadMotion): Boolean {
        return when (motion) {
            HeadMotion.NONE -> true
            HeadMotion.BLINK -> (bridge and 2L) > 0
            HeadMotion.OPEN_MOUTH -> (bridge and 4L) > 0
            HeadMotion.SHAKE_HEAD -> (bridge and 8L) > 0
            HeadMotion.NODE_HEAD -> (bridge and 0x10L) > 0
            HeadMotion.BROW_JUMP -> (bridge and 0x20L) > 0
        }
    }

    /**
     * Mutable progress for one key. frameIndex is the next frame to show, prevFrame is the last
     * one returned, lastTimestamp is time aligned to whole frame steps, and endTime is when
     * playback may begin.
     */
    inner class PlaybackState {
        var frameIndex = 0
        var prevFrame = 0
        var lastTimestamp = 0L
        var endTime = 0L
        var playing = false
        var loopCount = 0
    }
}
