/*
 * A tab label for the filter editor. It inflates its own data-bound layout into itself and shows
 * white text when selected and the item_not_choose color otherwise.
 */
package com.elmerio.photoeditor.edit.ui.filter.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.ViewEditorFilterTabBinding
import photoeditor.collage.maker.photo.editor.R

class EditorFilterTabView : ConstraintLayout {

    private val binding: ViewEditorFilterTabBinding

    /**
     * No constructor takes only a Context, so code must pass attrs, which may be null.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_editor_filter_tab,
            this,
            true
        )
    }

    fun setName(tabName: String) {
        binding.tabName.text = tabName
    }

    /**
     * The text color is set again on every call, even when the selected state has not changed.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.tabName.setTextColor(
            if (selected) Color.WHITE else ContextCompat.getColor(
                context,
                R.color.item_not_choose
            )
        )
    }
}
