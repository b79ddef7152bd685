/*
 * Scrolls the filter list to the index held in the IntRef at call time.
 */
package app.beauty

import kotlin.jvm.internal.Ref

fun previewNextFilter(filterListFragment: FilterListFragment, targetPosition: Ref.IntRef) {
  filterListFragment.binding.recyclerView.scrollToPosition(targetPosition.element)
}
