/*
 * Shows up to three labelled seek bars in one inflated layout and lets a caller fill, read and
 * hide them as a group. bindInfo takes the names and starting values from a TriplePair, showing
 * each named row and giving unnamed rows the requested visibility. The name getters and value
 * properties then read the labels and live progress back from the views. A single listener set
 * through setListener is shared by all three bars, and getSeekBarName tells it which labelled bar
 * called.
 */
package com.elmerio.photoeditor.edit.ui.glitch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.TripleSeekBarBinding
import app.editor.menu.TriplePair
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar
import photoeditor.collage.maker.photo.editor.R

class CustomSeekBarGroupView : ConstraintLayout {

    lateinit var binding: TripleSeekBarBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Inflates the group layout with attachToRoot true, so the binding's views are children of
     * this view before any other method uses binding.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_seek_bar_group, this, true)
    }

    /**
     * Compares the bar with each of the three bound bars and returns that row's current label; any
     * other bar yields an empty string.
     */
    fun getSeekBarName(seekBar: CustomSeekBar): String {
        return when(seekBar) {
            binding.firstSeekBar -> {
                binding.firstText.text.toString()
            }
            binding.secondSeekBar -> {
                binding.secondText.text.toString()
            }
            binding.thirdSeekBar -> {
                binding.thirdText.text.toString()
            }
            else -> {
                ""
            }
        }
    }

    // A row with an empty name gets the given visibility instead of being shown.
    fun bindInfo(info: TriplePair, visibility: Int = View.INVISIBLE) {
        // The whole group is made visible first, so a call after hide() brings it back.
        this.visibility = View.VISIBLE

        if (info.firstName == "") {
            binding.firstText.visibility = visibility
            binding.firstSeekBar.visibility = visibility
        } else {
            binding.firstText.text = info.firstName
            binding.firstText.visibility = View.VISIBLE
            binding.firstSeekBar.visibility = View.VISIBLE
            // Progress is set only for named rows, so an unnamed row keeps whatever progress it
            // had before.
            binding.firstSeekBar.progress = info.firstValue
        }

        if (info.secondName == "") {
            binding.secondText.visibility = visibility
            binding.secondSeekBar.visibility = visibility
        } else {
            binding.secondText.text = info.secondName
            binding.secondText.visibility = View.VISIBLE
            binding.secondSeekBar.visibility = View.VISIBLE
            binding.secondSeekBar.progress = info.secondValue
        }

        if (info.thirdName == "") {
            binding.thirdText.visibility = visibility
            binding.thirdSeekBar.visibility = visibility
        } else {
            binding.thirdText.text = info.thirdName
            binding.thirdText.visibility = View.VISIBLE
            binding.thirdSeekBar.visibility = View.VISIBLE
            binding.thirdSeekBar.progress = info.thirdValue
        }
    }

    fun hide() {
        this.visibility = View.GONE
    }

    fun getFirstName(): String {
        return binding.firstText.text.toString()
    }

    /**
     * Reads the bar's current progress, so once the user drags it this differs from the value
     * passed to bindInfo.
     */
    val firstValue: Int get() {
        return binding.firstSeekBar.progress
    }

    fun getSecondName(): String {
        return binding.secondText.text.toString()
    }

    val secondValue: Int get() {
        return binding.secondSeekBar.progress
    }

    fun getThirdName(): String {
        return binding.thirdText.text.toString()
    }

    val thirdValue: Int get() {
        return binding.thirdSeekBar.progress
    }

    /**
     * Pair this shared listener with getSeekBarName to tell the three bars apart.
     */
    fun setListener(listener: CustomSeekBar.SeekBarListener) {
        binding.firstSeekBar.setListener(listener)
        binding.secondSeekBar.setListener(listener)
        binding.thirdSeekBar.setListener(listener)
    }

}
