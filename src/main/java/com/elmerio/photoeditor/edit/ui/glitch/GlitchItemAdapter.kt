/*
 * Item adapter for the glitch grid; a position without an AbstractFlexibleItem counts as
 * selectable only below the ad adapter's item count.
 */
package com.elmerio.photoeditor.edit.ui.glitch

import app.editor.adapter.ItemAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class GlitchItemAdapter(
    private val fragment: GlitchEditorListFragment,
    list: List<IFlexible<*>>
) : ItemAdapter<IFlexible<*>>(list) {
    override fun isSelectable(position: Int): Boolean {
        return (getItem(position) as AbstractFlexibleItem<*>?)?.isSelectable ?: let {
            // mopubAdapter!! throws if this is called before onBindView sets it.
            if (position < fragment.mopubAdapter!!.itemCount) {
                true
            } else {
                false
            }
        }
    }
}
