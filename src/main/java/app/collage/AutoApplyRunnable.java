/*
 * Runnable that auto-applies the first collage choice for the fragment's selected photos. It asks
 * the deal view model for the collage list. If the first entry is local it loads that entry
 * directly; otherwise it applies the adapter's first row as an effect.
 */
package app.collage;

import com.elmerio.photoeditor.edit.bean.CollageInfo;
import com.elmerio.photoeditor.ui.collage.CollageDealFragment;

import collage.layout.CollageLayoutItem;

import java.util.List;

public final class AutoApplyRunnable implements Runnable {
  @Override
  public final void run() {
        List collageList = this.fragment.getDealViewModel().getCollageList(this.fragment.getCollageViewModel().getSelectedPhotos());
        if (collageList != null) {
            if (((CollageInfo)collageList.get(0)).isLocal()) {
                this.fragment.loadCollageInfo((CollageInfo)collageList.get(0), "auto", 0);
            } else {
                // Non-local entries go through the adapter instead, and only when its first row is
                // a CollageLayoutItem.
                Object firstItem = this.fragment.adapter.getItem(0);
                if (firstItem instanceof CollageLayoutItem) {
                    this.fragment.handleEffectApply((CollageLayoutItem)firstItem, 0, null);
                }
            }
        }

    }

  public AutoApplyRunnable(CollageDealFragment collageDealFragment) {
    this.fragment = collageDealFragment;
  }

  public final CollageDealFragment fragment;
}
