/*
 * Shows one crop aspect-ratio choice and tracks whether it is presented landscape or portrait.
 * setCropInfo must be called first, because every other member reads the lateinit info. state
 * picks which name and image are shown and how ratio is computed. originalState is the orientation
 * that even rotate counts restore. setNinetyRotateCount flips the orientation on odd quarter-turn
 * counts and uses rotateStep so that it flips only once per run of odd counts. Items whose info is
 * not enabled never change orientation and report only the horizontal ratio.
 */
package com.elmerio.photoeditor.edit.ui.crop.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ViewRatioItemBinding
import app.editor.menu.LayoutParams as CropInfo
import photoeditor.collage.maker.photo.editor.R

class RatioItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewRatioItemBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_ratio_item, this, true)

    private lateinit var info: CropInfo

    /**
     * Holds HORIZONTAL or VERTICAL; the ratio getter forces it back to HORIZONTAL when info is not
     * enabled.
     */
    var state: Int = HORIZONTAL

    var originalState: Int = HORIZONTAL

    private var ninetyRotateCount = 0

    /**
     * Stays 0 until an odd count flips the orientation, then stays 1 until an even count resets
     * it. This stops a count of 1 followed by 3 from flipping twice.
     */
    private var rotateStep = 0

    fun setCropInfo(info: CropInfo) {
        this.info = info
        applyOrientation()
    }

    private fun setHorizontal(a: CropInfo) {
        binding.nameView.text = a.horizontalName
        binding.imageView.setImageResource(a.priority)

    }

    private fun setVertical(a: CropInfo) {
        binding.nameView.text = a.verticalName
        binding.imageView.setImageResource(a.order)
    }

    fun getNinetyRotateCount(): Int = ninetyRotateCount

    /**
     * Trace for counts 0, 1, 2, 3 in turn: 1 flips, 2 restores originalState, and 3 flips again.
     * Going from 1 straight to 3 leaves the orientation flipped only once.
     */
    fun setNinetyRotateCount(count: Int) {
        ninetyRotateCount = count
        // An odd number of quarter turns swaps the orientation once
        if (count == 1 || count == 3) {
            if (rotateStep == 0) {
                toggleOrientation()
                rotateStep++
            }
        } else {
            state = originalState
            rotateStep = 0
            applyOrientation()
        }
    }

    fun toggleOrientation() {
        if (info.enabled) {
            state = if (state == HORIZONTAL) VERTICAL else HORIZONTAL
        }
        applyOrientation()
    }

    fun applyOrientation() {
        when (state) {
            HORIZONTAL -> {
                setHorizontal(info)
            }
            VERTICAL -> {
                setVertical(info)
            }

        }
    }

    /**
     * This getter has a side effect: it can reset state to HORIZONTAL.
     */
    val ratio: Float
        get() {
            if (!info.enabled) {
                state = HORIZONTAL
            }
            return when (state) {
                // Example with scaleX 16 and scaleY 9: HORIZONTAL gives about 1.78 and VERTICAL
                // gives 0.5625.
                HORIZONTAL -> info.scaleX / info.scaleY
                VERTICAL -> info.scaleY / info.scaleX
                else -> 0f
            }
        }

    val type: String
        get() = info.type

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.imageView.alpha = if (selected) 1f else 0.6f
        // The overlay is visible only on an item that is both enabled and selected.
        binding.overlayImageView.visibility =
            if (info.enabled) if (selected) View.VISIBLE else View.GONE else View.GONE
        binding.nameView.alpha = if (selected) 1f else 0.6f
    }


    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1

    }

    init {
        state = HORIZONTAL
        originalState = HORIZONTAL
    }
}
