/*
 * Reacts to a new list of template elements for the inspiration editor. It wraps each element as
 * an adapter item with a lifecycle-aware click listener and replaces the adapter's data. If the
 * viewmodel names a starting template, it then scrolls to that template and applies it. A
 * downloaded template is applied at once. A template not yet downloaded first has its preview
 * loaded through Glide, and TemplateImageLoadListener applies it when the bitmap arrives.
 */
package app.editor.inspiration;

import android.text.TextUtils;
import android.util.Log;

import app.databinding.InspirationEditorBinding;
import app.inspiration.item.InspirationItem;
import app.template.TemplateElement;

import com.elmerio.photoeditor.edit.bean.LifecycleEventItemListener;
import com.elmerio.photoeditor.edit.ui.inspiration.InspirationEditorFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateListObserver implements Observer<List<TemplateElement>> {
    public final InspirationEditorFragment fragment;

    public TemplateListObserver(InspirationEditorFragment inspirationEditorFragment) {
        this.fragment = inspirationEditorFragment;
    }

    @Override
    public void onChanged(List<TemplateElement> list) {
        Intrinsics.checkNotNullExpressionValue(list, "templateInfoList");
        Iterable iterable = list;
        ArrayList<InspirationItem> arrayList = new ArrayList<>();
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            TemplateElement templateElement = (TemplateElement) iterator.next();
            InspirationEditorFragment inspirationEditorFragment = this.fragment;
            // Each element's listener is replaced on every update, tying its clicks to the
            // fragment's lifecycle and its effect item listener.
            templateElement.listener = new LifecycleEventItemListener(inspirationEditorFragment, inspirationEditorFragment.getEffectItemListener());
            arrayList.add(new InspirationItem(templateElement));
        }
        // The adapter is filled before the lookup below, so getItem reads from the new list.
        this.fragment.getEffectAdapter().updateDataSet(arrayList);
        InspirationViewModel inspirationViewModel = this.fragment.viewModel;
        // Reading viewModel before it is set throws an uninitialized-property exception rather
        // than a plain NullPointerException.
        if (inspirationViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        String initialTemplateName = inspirationViewModel.getInitialTemplateName();
        // A null or empty starting name means nothing is scrolled to or applied.
        if (!TextUtils.isEmpty(initialTemplateName)) {
            InspirationViewModel inspirationViewModel2 = this.fragment.viewModel;
            if (inspirationViewModel2 != null) {
                // The viewmodel's index is used both to scroll the list and to look up the adapter
                // item, so the viewmodel and the adapter must list templates in the same order.
                int indexOfEffectItemByName = inspirationViewModel2.indexOfEffectItemByName(initialTemplateName);
                Log.d("InspirationEditor", "initRootView: " + initialTemplateName + "  pos: " + indexOfEffectItemByName);
                ((InspirationEditorBinding) this.fragment.getMBinding()).recyclerView.scrollToPosition(indexOfEffectItemByName);
                InspirationItem item = this.fragment.getEffectAdapter().getItem(indexOfEffectItemByName);
                // getItem can return null for the index. In that case handling ends without
                // scrolling back or applying anything.
                if (item != null) {
                    if (!item.data.isDownloaded()) {
                        // The same item is passed as both the reported and the selected item.
                        // preload fetches the bitmap without any target view.
                        com.bumptech.glide.Glide.with(this.fragment).asBitmap().load(item.data.previewUri).listener(new TemplateImageLoadListener(item, this.fragment, item, indexOfEffectItemByName)).preload();
                        return;
                    }
                    androidx.fragment.app.FragmentActivity lifecycleActivity = this.fragment.getActivity();
                    // A fragment with no activity cannot apply the template, so nothing is applied
                    // or reported.
                    if (lifecycleActivity != null) {
                        Intrinsics.checkNotNullExpressionValue(lifecycleActivity, "it1");
                        item.data.handleClick(lifecycleActivity);
                        this.fragment.reportEffectClick(item, indexOfEffectItemByName, true);
                        return;
                    }
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
