/*
 * Observer of a boolean that switches the fragment's single list between collage layouts and crop
 * ratios. When true it adds the spacing decoration and fills the adapter with one
 * CollageLayoutItem per CollageInfo for the selected photos. When false it removes the decoration
 * and fills the same adapter with one CropRatioItem per crop ratio. Each branch then selects
 * position 0.
 */
package app.collage;

import com.elmerio.photoeditor.edit.bean.CollageInfo;
import com.elmerio.photoeditor.ui.collage.CollageDealFragment;

import app.databinding.CollageDealBinding;
import app.editor.menu.LayoutParams;
import collage.crop.ui.CropRatioItem;
import collage.layout.CollageLayoutItem;
import collage.layout.CollageViewData;
import photo.crop.ratio.RatioItems;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CollageDealObserver<T> implements androidx.lifecycle.Observer {
  @Override
  public void onChanged(Object t) {
        // The emitted value must be a non-null Boolean; unboxing null throws a
        // NullPointerException.
        boolean isShowCollage = (Boolean) t;
        // The decoration is added only on this branch and removed on the other, so the same
        // instance given to the constructor is used for both calls.
        if (isShowCollage) {
            ((CollageDealBinding)this.fragment.getBinding()).recyclerView.addItemDecoration(itemDecoration);
            eu.davidea.flexibleadapter.FlexibleAdapter collageAdapter = this.fragment.adapter;
            Iterable collageList = this.fragment.getDealViewModel().getCollageList(this.fragment.getCollageViewModel().getSelectedPhotos());
            ArrayList items;
            if (collageList != null) {
                items = new ArrayList();

                for (CollageInfo collageInfo: (Iterable<CollageInfo>) collageList) {
                    items.add(new CollageLayoutItem(new CollageViewData(collageInfo)));
                }
            } else {
                // A null collage list is passed on as a null data set rather than an empty one.
                items = null;
            }

            collageAdapter.updateDataSet((List)items);
            // Selection resets to the first row after every swap of data, in both branches.
            this.fragment.updateSelection(this.fragment.adapter, 0);
        } else {
            ((CollageDealBinding)this.fragment.getBinding()).recyclerView.removeItemDecoration(this.itemDecoration);
            eu.davidea.flexibleadapter.FlexibleAdapter ratioAdapter = this.fragment.adapter;
            Iterable ratios = RatioItems.instance.getRatiosForCrop();
            Collection ratioItems = (Collection)(new ArrayList());
            Iterator iterator = ratios.iterator();

            while(iterator.hasNext()) {
                Object next = iterator.next();
                LayoutParams ratio = (LayoutParams)next;
                CropRatioItem ratioItem = new CropRatioItem(ratio);
                ratioItems.add(ratioItem);
            }

            List ratioList = (List)ratioItems;
            ratioAdapter.updateDataSet(ratioList);
            this.fragment.updateSelection(this.fragment.adapter, 0);
        }

    }

  public CollageDealObserver(CollageDealFragment collageDealFragment, CollageDealFragment.SpaceItemDecoration itemDecoration) {
    this.fragment = collageDealFragment;
    this.itemDecoration = itemDecoration;
  }

  public final CollageDealFragment fragment;
  public final CollageDealFragment.SpaceItemDecoration itemDecoration;
}
