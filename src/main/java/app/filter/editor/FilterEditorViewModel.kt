/*
 * Builds the filter picker's data: a group list led by the original channel, and a flat item list
 * of a no-filter entry followed by every group's expanded filters, each built lazily once. The
 * selected item is held in one LiveData, which is combined with billing state into one flag
 * exposed under three names. Lookups fall back to position 0 when nothing matches.
 */
package app.filter.editor

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.billing.BillingRepository
import app.editor.adapter.DefaultFilterItem
import app.editor.adapter.FilterItem
import app.editor.menu.ChannelMode
import app.lucky.gift.EffectGift
import app.template.ElementData
import app.template.FilterCatalog
import app.ui.CombinedLiveData
import com.elmerio.photoeditor.edit.bean.FilterInfo

class FilterEditorViewModel : ViewModel() {

  /**
   * Assigning this reads filterList, so the first assignment builds the list; because the field is
   * written first, items built at that moment already carry the new value.
   */
  var groupName: String? = null
    set(value) {
      field = value
      filterList.forEach { item -> item.description = value }
    }

  private var visible = false

  /** Whether the filter detail page shows, which the back handlers read. */
  fun isVisible() = visible

  fun setVisible(visible: Boolean) {
    this.visible = visible
  }

  val groupList by lazy {
    ArrayList<ChannelMode>().apply {
      add(ChannelMode.getOriginal())
      addAll(FilterCatalog.instance.editGroups)
    }
  }

  val filterList by lazy {
    ArrayList<FilterItem>().apply {
      add(
        DefaultFilterItem(
            FilterInfo.getNoFilter(), 0, 0,
            true, true,
            ChannelMode.getOriginal().barColor, groupName
        )
      )
      // Every group is expanded, including the original at index 0, so the no-filter item and the
      // original group's items share group index 0; e.g. groups [original, A with 3 items] give
      // [none, original items, A0 first, A1, A2 last].
      groupList.forEachIndexed { groupIndex, group ->
        val filters = FilterCatalog.instance.expandGroup(group).mapIndexed { filterIndex, filterInfo ->
          DefaultFilterItem(
              filterInfo, groupIndex, filterIndex,
              filterIndex == 0,
              filterIndex == group.items.lastIndex,
              group.barColor, groupName
          )
        }
        addAll(filters)
      }
    }
  }

  val firstFilter by lazy { filterList[0] }

  val filterLiveData = MutableLiveData<FilterItem?>()
  /**
   * This is true only when the VIP flag is exactly false and a selected filter is either in the
   * catalog or cannot be unlocked; filterInfo must be both an ElementData and an EffectGift, or
   * the casts throw.
   */
  val selectionChecker = CombinedLiveData(filterLiveData, BillingRepository.getInstance().vipOrSuperProLiveData) { filter, vip ->
    vip == false && filter != null && (FilterCatalog.instance.contains(filter.filterInfo as ElementData)
        || !FilterCatalog.instance.canUnlock(filter.filterInfo as EffectGift))
  }

  /** The preview carries a watermark while the selected filter still needs unlocking. */
  val watermarkVisible: CombinedLiveData<FilterItem?, Boolean, Boolean>
    get() = selectionChecker

  val isProLiveData: CombinedLiveData<FilterItem?, Boolean, Boolean>
    get() = selectionChecker

  val selectedItemLiveData: MutableLiveData<FilterItem?>
    get() = filterLiveData

  fun indexOfFilter(filterInfo: FilterItem) = filterList.indexOf(filterInfo)

  fun getFilter(index: Int) = filterList[index]

  fun applyBitmapSize(bitmap: Bitmap) {
    for (filter in filterList) {
      filter.intensity = bitmap.width.toFloat()
      filter.amount = bitmap.height.toFloat()
    }
  }

  fun indexOfGroup(info: FilterItem): Int {
    val name = info.filterInfo.elementGroupName
    // When no group name matches, this falls back to the first group, so the result is 0.
    return groupList.indexOf(groupList.find { name == it.elementName } ?: groupList[0])
  }

  /**
   * This returns 0 when no item belongs to the group, which is the same index as the no-filter
   * entry.
   */
  fun indexOfFirstFilterInGroup(filterGroupName: String): Int {
    var result = 0
    for (filterItem in filterList) {
      if (filterGroupName == filterItem.filterInfo.elementGroupName) {
        result = filterList.indexOf(filterItem)
        break
      }
    }
    return result
  }

  fun getLastFilter() = filterList[filterList.size - 1]
}
