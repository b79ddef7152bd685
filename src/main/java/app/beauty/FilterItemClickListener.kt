/*
 * Handles taps in the filter list: for a BaseFilterItem it logs analytics events, stores the
 * filter's name on the fragment as autoSelectKey and then lets the item apply itself to the host
 * activity.
 */
package app.beauty

import android.view.View
import app.editor.adapter.BaseFilterItem
import app.editor.adapter.FilterItem
import app.analytics.AnalyticsLogger
import eu.davidea.flexibleadapter.FlexibleAdapter

class FilterItemClickListener(private val fragment: FilterListFragment) :
  FlexibleAdapter.OnItemClickListener {
  override fun onItemClick(
    view: View,
    position: Int
  ): Boolean {
    val adapterItem = fragment.filterAdapter.getItem(position)
    if (adapterItem is BaseFilterItem) {
      // This cast throws if the wrapped item is not a FilterItem.
      val filterItem = adapterItem.filterItem as FilterItem
      AnalyticsLogger.logEvent(
        "effects_click",
        mapOf("effects_type" to "filter")
      )
      val category = filterItem.filterInfo.elementGroupName
      val element = filterItem.filterInfo.elementName
      AnalyticsLogger.logEvent(
        "camera_filter_click",
        mapOf(
            "type" to category,
            "item_name" to element,
            "from" to "camera"
        )
      )
      // Only items whose parentOrder is 1 send this extra event, with itemOrder sent as a string.
      if (filterItem.parentOrder == 1) {
        AnalyticsLogger.logEvent(
          "filter_1st_item_click",
          hashMapOf(
            "name" to filterItem.filterInfo.elementName,
            "type" to filterItem.filterInfo.elementGroupName,
            "itemOrder" to filterItem.itemOrder.toString(),
            "from" to "camera"
          )
        )
      }
      // Set before handleClick so the key is stored by the time the filter is applied.
      fragment.autoSelectKey = filterItem.name
      filterItem.handleClick(fragment.requireActivity())
    }
    // Returns false for every position, including taps on items that are not BaseFilterItem, which
    // are otherwise ignored.
    return false
  }
}
