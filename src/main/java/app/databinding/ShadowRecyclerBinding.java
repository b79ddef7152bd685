/*
 * Binds a panel of a title, a subtitle action, a RecyclerView and a shadowed content view to a
 * PhotoViewModel and a click listener. setItem sets dirty bit 0x20 and setClickListener sets 0x10.
 * executeBindings then reads four LiveData values from the item, registers them as observed fields
 * 0 to 3, and sets visibility, text and enabled state. Later changes in those LiveData arrive
 * through onFieldChange, which maps field n to bit 1<<n so that only the affected views are
 * refreshed. Clicks on the subtitle go through a reused ClickForwarder that holds the current
 * listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.photo.PhotoViewModel;

import com.elmerio.photoeditor.widget.shadow.ShadowLayout;

import photoeditor.collage.maker.photo.editor.R;

public class ShadowRecyclerBinding extends ShadowLayoutBinding {

    public static final SparseIntArray sViewsWithIds;
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public final ConstraintLayout mRoot;
    public ClickForwarder mClickForwarder;

    public long mDirtyFlags = -1L;

    public ShadowRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ShadowRecyclerBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // 4 is the number of observed local fields, matching the four LiveData registrations made
        // in executeBindings.
        super(bindingComponent, root, 4,
                (ShadowLayout) bindings[5],
                (View) bindings[4],
                (RecyclerView) bindings[3],
                (TextView) bindings[1],
                (AppCompatTextView) bindings[2]
        );
        this.contentView.setTag(null);
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the full-invalidation bit. Every mask in executeBindings (0x50, 0x61, 0x62,
            // 0x64, 0x68) includes it, so the first pass refreshes everything.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids 0 to 3 are assigned by updateLiveDataRegistration in executeBindings: 0 and 2
        // to collage mode, 1 to the proceed flag and 3 to the title.
        switch (localFieldId) {
            case 0:
                androidx.lifecycle.MutableLiveData firstData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeFirstData(fieldId);
            case 1:
                androidx.lifecycle.MutableLiveData secondData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeSecondData(fieldId);
            case 2:
                androidx.lifecycle.MutableLiveData thirdData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeThirdData(fieldId);
            case 3:
                androidx.lifecycle.MutableLiveData fourthData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeFourthData(fieldId);
        }
        return false;
    }

    public final boolean onChangeFirstData(int fieldId) {
        // Field id 0 marks a whole-value change, and bit 0x1 reruns only the root visibility step.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSecondData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 refreshes only the subtitle's enabled state.
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeThirdData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x4 refreshes the content and recycler visibility.
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeFourthData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x8 refreshes the title text.
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        android.view.View.OnClickListener clickListener = this.clickListener;
        PhotoViewModel item = this.item;
        ClickForwarder clickForwarder;
        // The forwarder is prepared when the listener bit or the invalidation bit is set and a
        // listener exists. With a null listener it stays null, so the subtitle's click listener is
        // cleared below.
        if ((dirtyFlags & 0x50L) != 0 && clickListener != null) {
            clickForwarder = this.mClickForwarder;
            if (clickForwarder == null) {
                // One forwarder is reused and only its listener is swapped, so no new object is
                // built each time setClickListener is called.
                clickForwarder = new ClickForwarder();
                this.mClickForwarder = clickForwarder;
            }
            clickForwarder.listener = clickListener;
        } else {
            clickForwarder = null;
        }

        int item1IsVisibleUnityVVISIBLEUnityVGONE;
        java.lang.String itemTitle;
        boolean item2EnableTrue;
        int item3IsVisibleUnityVVISIBLEUnityVGONE;
        // 0x6f is the union of the four item masks below, so this block runs when the item
        // changed, on full invalidation, or when any observed LiveData changed.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                // Re-registering field 0 on each pass follows the item: a new item's LiveData
                // replaces the old one, and a null item removes the registration.
                LiveData<Boolean> item1IsVisibleFromRefItem = (item != null) ? item.isCollageMode() : null;
                updateLiveDataRegistration(0, item1IsVisibleFromRefItem);
                boolean item1IsVisible = androidx.databinding.ViewDataBinding.safeUnbox(
                        (item1IsVisibleFromRefItem != null) ? item1IsVisibleFromRefItem.getValue() : null);
                if ((dirtyFlags & 0x61L) != 0) {
                    dirtyFlags |= item1IsVisible ? 0x100L : 0x80L;
                }
                // Example: collage mode true gives View.VISIBLE for the root; false or null gives
                // View.GONE.
                item1IsVisibleUnityVVISIBLEUnityVGONE = item1IsVisible ? View.VISIBLE : View.GONE;
            } else {
                item1IsVisibleUnityVVISIBLEUnityVGONE = 0;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<Boolean> item2EnableFromRefItem = (item != null) ? item.getCanProceed() : null;
                updateLiveDataRegistration(1, item2EnableFromRefItem);
                item2EnableTrue = androidx.databinding.ViewDataBinding.safeUnbox(
                        (item2EnableFromRefItem != null) ? item2EnableFromRefItem.getValue() : null);
            } else {
                item2EnableTrue = false;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<Boolean> item3IsVisibleFromRefItem = (item != null) ? item.isCollageMode() : null;
                updateLiveDataRegistration(2, item3IsVisibleFromRefItem);
                boolean item3IsVisible = androidx.databinding.ViewDataBinding.safeUnbox(
                        (item3IsVisibleFromRefItem != null) ? item3IsVisibleFromRefItem.getValue() : null);
                if ((dirtyFlags & 0x64L) != 0) {
                    dirtyFlags |= item3IsVisible ? 0x400L : 0x200L;
                }
                item3IsVisibleUnityVVISIBLEUnityVGONE = item3IsVisible ? View.VISIBLE : View.GONE;
            } else {
                item3IsVisibleUnityVVISIBLEUnityVGONE = 0;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<String> itemTitleFromRefItem = (item != null) ? item.getTitleText() : null;
                updateLiveDataRegistration(3, itemTitleFromRefItem);
                itemTitle = (itemTitleFromRefItem != null) ? itemTitleFromRefItem.getValue() : null;
            } else {
                itemTitle = null;
            }
        } else {
            // Defaults used when no item-related bit is dirty; the matching view updates below are
            // skipped then, so these values are not written.
            item3IsVisibleUnityVVISIBLEUnityVGONE = 0;
            item2EnableTrue = false;
            itemTitle = null;
            item1IsVisibleUnityVVISIBLEUnityVGONE = 0;
        }
        // Each view update checks the same mask its value was computed under, so a value defaulted
        // to 0 or null in a skipped branch is never written.
        if ((dirtyFlags & 0x64L) != 0) {
            this.contentView.setVisibility(item3IsVisibleUnityVVISIBLEUnityVGONE);
            this.recyclerView.setVisibility(item3IsVisibleUnityVVISIBLEUnityVGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.mRoot.setVisibility(item1IsVisibleUnityVVISIBLEUnityVGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The library adapter accepts a null String, which comes from a null item or an unset
            // title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.subtitleText.setEnabled(item2EnableTrue);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.subtitleText.setOnClickListener(clickForwarder);
        }
    }

    @Override
    public void setClickListener(View.OnClickListener Listener) {
        this.clickListener = Listener;
        synchronized (this) {
            // Bit 0x10 reruns only the forwarder step and the subtitle click listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setItem(PhotoViewModel Item) {
        this.item = Item;
        synchronized (this) {
            // Bit 0x20 is in all four item masks, so a new item makes executeBindings re-read and
            // re-register every LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the bottom view, at slot 5, is looked up by id; slots 1 to 4 hold the bound views
        // whose tags are cleared in the constructor.
        sViewsWithIds.put(R.id.bg_bottom, 5);
    }

    // Forwards clicks to the currently bound listener.
    public static class ClickForwarder implements android.view.View.OnClickListener {
        public android.view.View.OnClickListener listener;

        @Override
        public void onClick(android.view.View arg0) {
            // The listener is read at click time, so a listener swapped in by executeBindings
            // applies to the next click without re-attaching the forwarder.
            this.listener.onClick(arg0);
        }
    }
}
