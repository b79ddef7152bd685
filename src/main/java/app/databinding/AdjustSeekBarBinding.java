/*
 * Holds typed references to an adjustment layout's views, a custom seek bar, an image, a divider
 * and two recycler lists, which a generated subclass hands in once at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar;

public abstract class AdjustSeekBarBinding extends ViewDataBinding {
   public final View divider;
   public final View whiteBackground;
   public final RecyclerView recyclerView;
   public final RecyclerView filterRecyclerView;
   public final RecyclerView secondaryRecyclerView;
   public final RecyclerView filterTabRecyclerView;
   public final ImageView imageView;
   public final CustomSeekBar seekBar;

   public AdjustSeekBarBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, RecyclerView secondaryRecyclerView, ImageView imageView, CustomSeekBar seekBar, View divider) {
      super(bindingComponent, root, localFieldCount);
      this.recyclerView = recyclerView;
      this.secondaryRecyclerView = secondaryRecyclerView;
      this.imageView = imageView;
      this.seekBar = seekBar;
      this.divider = divider;
      // The three alias fields are the same objects as recyclerView, secondaryRecyclerView and
      // divider, so setting up a view through either name changes one widget.
      this.filterRecyclerView = this.recyclerView;
      this.filterTabRecyclerView = this.secondaryRecyclerView;
      this.whiteBackground = this.divider;
   }
}
