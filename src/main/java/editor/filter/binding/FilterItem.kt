/*
 * Adapts one displayable editor item to a FlexibleAdapter row. Creating a holder resizes the tag
 * icon and card margins once. Binding renders a thumbnail by item type: lookup-table and glitch
 * items are filtered asynchronously from a cached source bitmap and delivered through a callback,
 * while other items load their preview with Glide. Each bind stamps the image view's tag so that
 * stale results can be told apart, then sets the colour, label and pro-tag state.
 */
package editor.filter.binding

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import app.bitmap.BitmapCache
import app.bitmap.ScreenUtils
import app.collage.filter.LookupFilter
import app.databinding.FilterDetailItemBase
import app.editor.adapter.DefaultFilterItem
import app.editor.adapter.EffectViewHolder
import app.editor.adapter.EmptyGlitchItem
import app.editor.adapter.ItemDisplayable
import app.editor.menu.EffectItem
import app.gl.frame.FrameFilter
import app.gl.frame.TextureUtils
import photoeditor.collage.maker.photo.editor.R

class FilterItem(private val data: ItemDisplayable, private val stateProvider: (EffectItem.() -> FrameFilter)?): AbstractFlexibleItem<RecyclerView.ViewHolder>() {
  @JvmField
  val item = data

  override fun getLayoutRes() = R.layout.filter_list_item

  override fun createViewHolder(v: View, adapter: FlexibleAdapter<IFlexible<*>>): RecyclerView.ViewHolder {
    val holder = EffectViewHolder<FilterDetailItemBase>(v, adapter)
    holder.effectView.mBinding.imgTag.updateLayoutParams<ConstraintLayout.LayoutParams> {
      width = ScreenUtils.dpToPx(24f)
      height = ScreenUtils.dpToPx(24f)
      bottomMargin = ScreenUtils.dpToPx(44f)
      marginEnd = ScreenUtils.dpToPx(8f)
    }
    holder.effectView.setProDrawable(R.drawable.ic_pro_rounded)
    holder.effectView.mBinding.roundLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
      marginStart = ScreenUtils.dpToPx(14f)
      topMargin = ScreenUtils.dpToPx(8f)
    }
    return holder
  }

  override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>?, viewHolder: RecyclerView.ViewHolder?, position: Int, payloads: MutableList<Any>?) {
    val holder = viewHolder as EffectViewHolder<FilterDetailItemBase>?
    val f = data
    holder?.let {
      it.binding?.let { binding ->
        if (f is DefaultFilterItem) {
          binding.mFilterImage.preWidth = f.intensity
          binding.mFilterImage.preHeight = f.amount
          // Clears any bitmap left over from the recycled row before the async result arrives.
          binding.mFilterImage.setImageBitmap(null)
          // The LUT this view now shows, which a pending LutThumbnailCallback reads back.
          binding.mFilterImage.tag = f.filterInfo.lutUri
          // description is the BitmapCache key; when it is null, no thumbnail is rendered and the
          // view stays blank.
          f.description?.let { src ->
            val assetPath = f.filterInfo.lutUri
            val bitmap = BitmapCache.getBitmap(src)
            // Preview the source image through this item's lookup table
            val filter = LookupFilter(assetPath).apply { setIntensity(1.0f) }
            TextureUtils.applyFilterAsync(bitmap, filter, ContextCompat.getMainExecutor(binding.mFilterImage.context), LutThumbnailCallback(assetPath, binding, this))
          }
        } else if (f is EmptyGlitchItem) {
          binding.mFilterImage.preWidth = f.intensity
          binding.mFilterImage.preHeight = f.amount
          binding.mFilterImage.setImageBitmap(null)
          // The element this view now shows, which a pending ElementThumbnailCallback reads back.
          binding.mFilterImage.tag = f.glitchInfo.elementName
          f.description?.let { src ->
            if (stateProvider == null) return@let
            val elementName = f.glitchInfo.elementName
            val bitmap = BitmapCache.getBitmap(src)
            // Builds the frame filter from the item viewed as an EffectItem; the cast throws if
            // this EmptyGlitchItem is not one.
            val filter = stateProvider.invoke(data as EffectItem)
            TextureUtils.applyFilterAsync(bitmap, filter, ContextCompat.getMainExecutor(binding.mFilterImage.context), ElementThumbnailCallback(elementName, binding, this))
          }
        } else {
          // The tag is cleared so that a thumbnail callback still pending from an earlier bind of
          // this view no longer matches.
          binding.mFilterImage.tag = null
          Glide.with(binding.mFilterImage.context).load(data.previewUri).into(binding.mFilterImage)
        }
        // Color.parseColor throws IllegalArgumentException if barColor is not a valid colour
        // string.
        binding.mRoot.backgroundTintList = ColorStateList.valueOf(Color.parseColor(data.barColor))
        binding.mLabel.text = data.showName
      }
    }
    if (f is EffectItem) {
      holder?.effectView?.handleEffectState(f)
      // Only the locked case is forced here; otherwise the tags stay as handleEffectState left
      // them.
      if (f.needsProUnlock()) {
        holder?.effectView?.setRewardTagVisible(false)
        holder?.effectView?.setProTagVisible(true)
      }
    }
  }

  /**
   * Two wrappers around equal data count as one item, so the adapter can locate a row by means of
   * a fresh wrapper.
   */
  override fun equals(other: Any?) = other is FilterItem && other.data == data

  override fun hashCode() = data.hashCode()
}
