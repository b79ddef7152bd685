/*
 * Handles taps on a template group tab. It scrolls the template list so the group's first template
 * sits at the top, marks the tab selected, and logs an analytics event whose name depends on the
 * board's page mode. The fragment is read through the holder on every access.
 */
package app.editor.inspiration

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsLogger.logEvent
import eu.davidea.flexibleadapter.FlexibleAdapter

class TemplateGroupClickListener(
    private val holder: TemplateSelectionObserver
): FlexibleAdapter.OnItemClickListener {

    private val fragment get() = holder.fragment

    override fun onItemClick(view: View, position: Int): Boolean {
        fragment.run {
            // Scroll the template list to the first entry of the clicked group
            val index = viewModel.indexOfGroupEffect(position)
            (mBinding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
            selectTab(position)

            // Logging is skipped when the tab adapter has no item at this position, but the scroll
            // and selection above still happen.
            tabAdapter.getItem(position)?.let {
                val mode = viewModel.pageMode
                // Exhaustive over BoardMode, so a new mode must get its own event name here.
                val eventName = when (mode) {
                    BoardMode.Normal -> "all_template_group_click"
                    BoardMode.Portrait -> "cut_template_group_click"
                    BoardMode.Spiral -> "spiral_template_group_click"
                }
                logEvent(
                    eventName, mapOf(
                        "group" to it.data.elementName,
                        "number" to position.toString()
                    )
                )
            }
        }

        // Returning true tells FlexibleAdapter the click was handled.
        return true
    }
}
