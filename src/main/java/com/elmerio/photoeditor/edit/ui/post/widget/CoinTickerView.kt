/*
 * Hosts an inflated ticker layout inside a ConstraintLayout and lets callers replace the text it
 * shows.
 */
package com.elmerio.photoeditor.edit.ui.post.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.TickerBaseBinding
import photoeditor.collage.maker.photo.editor.R

class CoinTickerView constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ConstraintLayout(context, attrs, defStyleAttr){
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Inflating with attachToRoot set to true adds the layout as this view's child during
     * construction, so the content view exists before any setText call.
     */
    private val dataBinding: TickerBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_coin_ticker_view, this, true)

    fun setText(text: String){
        dataBinding.content.text = text
    }
}
