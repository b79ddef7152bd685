/*
 * A tool button for the blur screen that inflates its own layout into itself, shows the icon and
 * label its host sets, and uses the view's selected state to show or hide its highlight card.
 */
package com.elmerio.photoeditor.edit.ui.blur.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.CardItemBinding
import photoeditor.collage.maker.photo.editor.R

class BlurItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: CardItemBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_editor_blur, this, true)

    fun setIcon(resource: Int) {
        binding.imageView.setImageResource(resource)
    }

    fun setName(name: String) {
        binding.textView.setText(name)
    }

    /**
     * INVISIBLE rather than GONE keeps the card's space, so selecting an item does not move its
     * icon and label.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.cardView.visibility = if (selected) VISIBLE else INVISIBLE
    }
}
