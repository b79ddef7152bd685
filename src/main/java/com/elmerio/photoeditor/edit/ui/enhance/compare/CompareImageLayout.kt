/*
 * Connects a draggable CompareView handle to two sibling views. Each time the handle reports its
 * center, the compared image's right edge is cut at that x and the divider line is recentered on
 * it.
 */
package com.elmerio.photoeditor.edit.ui.enhance.compare

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import photoeditor.collage.maker.photo.editor.R

class CompareImageLayout : RelativeLayout, CompareView.MoveListener {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)


    private val compareImg: View by lazy { findViewById<View>(R.id.img_compare) }
    private val lineLayout: View by lazy { findViewById<View>(R.id.line_layout) }
    private val btnCompare: CompareView by lazy { findViewById<CompareView>(R.id.btn_compare) }

    override fun onFinishInflate() {
        super.onFinishInflate()
        btnCompare.setCallback(this)
    }

    override fun onMove(x: Int, y: Int) {
        compareImg.layout(compareImg.left, compareImg.top, x, compareImg.bottom)
        lineLayout.layout(
            x - lineLayout.width / 2, lineLayout.top, x + lineLayout.width / 2, lineLayout
                .bottom
        )
    }
}
