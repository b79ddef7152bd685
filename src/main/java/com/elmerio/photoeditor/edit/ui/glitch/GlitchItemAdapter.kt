package com.elmerio.photoeditor.edit.ui.glitch

import app.editor.adapter.ItemAdapter
import m.a.b.m.b
import m.a.b.m.e

class GlitchItemAdapter(
    private val fragment: GlitchEditorListFragment,
    list: List<e<*>>
) : ItemAdapter<e<*>>(list) {
    override fun k(position: Int): Boolean {
        // A bound item supplies its own flag. Otherwise, positions inside the ad adapter's count
        // give true. mopubAdapter must be set first.
        return (h(position) as b<*>?)?.a_4 ?: let {
            if (position < fragment.mopubAdapter!!.itemCount) {
                true
            } else {
                false
            }
        }
    }
}
